/*
 * Draws a five-icon rating: each setData call rebuilds the row with full icons for the whole part,
 * one half icon for any fraction and empty icons for the rest. Icons are 15 dp squares with 1 dp
 * side margins. A rate above 5 shows five full icons, and a rate at or below 0 shows five empty
 * ones.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.gokudeli.R;

import unnamed.DisplayUtils;

public class TripAdvisorRateView extends LinearLayout {

    public TripAdvisorRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripAdvisorRateView(Context context) {
        super(context);
    }

    public void setData(float rate) {
        // Clearing first keeps repeated calls from adding to the icons already shown.
        removeAllViews();
        // Example: 3.5 gives floor 3 and ceil 4, so three full, one half and one empty; 3.2 also
        // shows a half icon, and a whole 4.0 shows none.
        int floor = (int) Math.floor(rate);
        int ceil = (int) Math.ceil(rate);
        for(int i = 0;i<5;i++) {
            if(i<floor) {
                addView(getOneRateView());
            } else if(i < ceil) {
                addView(getHalfRateView());
            } else {
                addView(getEmptyRateView());
            }
        }
    }

    private ImageView getBaseImageView() {
        // Sizes are given in dp and converted to pixels for this screen.
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F));
        params.setMargins(DisplayUtils.dpToPx(1.0F), 0, DisplayUtils.dpToPx(1.0F), 0);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(params);
        return imageView;
    }

    private View getOneRateView() {
        ImageView imageView = getBaseImageView();
        imageView.setImageResource(R.drawable.tripadvisor_full);
        return imageView;
    }

    private View getHalfRateView() {
        ImageView imageView = getBaseImageView();
        imageView.setImageResource(R.drawable.tripadvisor_half);
        return imageView;
    }

    private View getEmptyRateView() {
        ImageView imageView = getBaseImageView();
        imageView.setImageResource(R.drawable.tripadvisor_empty);
        return imageView;
    }
}
