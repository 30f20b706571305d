/*
 * Holds visibility state for a switchable panel view and decides how the panel may be shown and
 * measured. The constructor reads ignore_recommend_height from the view's attributes. markHidden
 * sets hidden, and the next measureSpecs call then forces the panel gone and zero-sized. A VISIBLE
 * request through canChangeVisibility clears hidden again. forbidShow always throws, so showing
 * must go through the panel's own setVisibility.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class KPSwitchPanelController implements PanelStateController {

    /**
     * 面板是否隐藏，默认初始化状态认为面板显示
     */
    public boolean hidden = false;

    @Override
    public final boolean isPanelShowing() {
        return panelShowing;
    }

    /**
     * 面板是否显示
     */
    public boolean panelShowing = false;

    /**
     * 是否忽略推荐高度，由布局属性设置
     * @see {@link R.styleable#KPSwitchPanelLayout_ignore_recommend_height}
     */
    public boolean ignoreRecommendHeight = false;

    private final View panel;

    private final int[] measuredSize = new int[2];

    /**
     * Without attributes, ignoreRecommendHeight stays false; the TypedArray is recycled in finally
     * even if reading fails.
     */
    public KPSwitchPanelController(View panel, AttributeSet attrs) {
        this.panel = panel;
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = panel.getContext().obtainStyledAttributes(attrs,
                        R.styleable.KPSwitchPanelLayout);
                ignoreRecommendHeight = a.getBoolean(
                        R.styleable.KPSwitchPanelLayout_ignore_recommend_height, false);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    public final boolean canChangeVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            hidden = false;
        }
        // Returns true when the requested visibility is already in effect, or when VISIBLE is
        // requested while panelShowing is set.
        return visibility == panel.getVisibility() ||
                visibility == View.VISIBLE && panelShowing;
    }

    /**
     * The same two-element array is returned on every call, so callers must read both specs before
     * measuring again.
     */
    public final int[] measureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        if (hidden) {
            panel.setVisibility(View.GONE);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        measuredSize[0] = widthMeasureSpec;
        measuredSize[1] = heightMeasureSpec;
        return measuredSize;
    }


    // ======================== PanelStateController ========================


    @Override
    public final boolean isActive() {
        return !hidden;
    }

    @Override
    public final void forbidShow() {
        throw new IllegalAccessError(
                "You can't invoke handle show in handler, please instead of handling in the " +
                        "panel layout, maybe just need invoke super.setVisibility(View.VISIBLE)");
    }

    /**
     * 主动标记隐藏
     */
    @Override
    public final void markHidden() {
        hidden = true;
    }
}
