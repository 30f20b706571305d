/*
 * A CardView whose elevation and corner radius scale with a slide progress value pushed by
 * SlideSideMenuTransitionLayout, from flat and square at 0 up to the maximums (7dp and 4dp by
 * default) at 1. It uses compat padding, and setLayoutParams reduces the margins by that padding
 * so the visible card keeps its requested position.
 */
package com.quaronia.gokudeli.ui.slidesidemenu;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.DimensionUtils;

public class SlideSideMenuContentCardView extends CardView implements SlideSideMenuTransitionLayout.SlideProgressListener {

    private int maxElevation;
    private int maxRadius;
    /**
     * The shape is first applied when a setter or setSlideProgress runs, not in the constructors,
     * so the card keeps CardView's default elevation and radius until then.
     */
    private float slideProgress = 0;

    public SlideSideMenuContentCardView(Context context) {
        super(context);
        initDimensions(context);
    }

    public SlideSideMenuContentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public SlideSideMenuContentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        maxElevation = DimensionUtils.dpToPx(context, 7);
        maxRadius = DimensionUtils.dpToPx(context, 4);
        setPreventCornerOverlap(false);
        setUseCompatPadding(true);
    }

    public void setMaxElevation(int maxElevation) {
        this.maxElevation = maxElevation;
        applyCardShape();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        applyCardShape();
    }

    @Override
    public final void setSlideProgress(float progress) {
        slideProgress = progress;
        applyCardShape();
    }

    private void applyCardShape() {
        // At density 2, maxElevation is 14px and maxRadius 8px; progress 0.5 gives an elevation of
        // round(7.0) = 7 and a radius of 4, while progress 0 gives 0 for both.
        setCardElevation(Math.round(maxElevation * slideProgress));
        setRadius(Math.round(maxRadius * slideProgress));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Compensate the margins for the compat padding around the card content
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Each difference is the padding the card adds around its content: a left padding of
            // 10px with no content padding turns a 16px left margin into 6px. The params object is
            // changed in place, so passing the same object again subtracts the padding again.
            final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.bottomMargin -= getPaddingBottom() - getContentPaddingBottom();
            marginParams.leftMargin -= getPaddingLeft() - getContentPaddingLeft();
            marginParams.rightMargin -= getPaddingRight() - getContentPaddingRight();
            marginParams.topMargin -= getPaddingTop() - getContentPaddingTop();
        }
        super.setLayoutParams(params);
    }

}
