/*
 * GridView that measures its height to fit all of its rows, rather than the space its parent
 * offers, so it does not scroll on its own.
 */
package com.quaronia.gokudeli.identifycard.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
  public NoScrollGridView(Context context) {
    super(context);
  }

  public NoScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override/**
   * 设置不滚动
   */ public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit the
    // remaining 30; AT_MOST lets the rows take all the height they need.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
