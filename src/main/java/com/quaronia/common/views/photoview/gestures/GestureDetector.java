package com.quaronia.common.views.photoview.gestures;

import android.view.MotionEvent;

/**
 * 双指手势检测类
 */
public interface GestureDetector {

    /**
     * 处理Touch事件
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 是否在手势操作中
     */
    boolean isScaling();

    /**
     * 是否在拖动中
     */
    boolean isDragging();

    /**
     * 设置手势响应监听
     */
    void setOnGestureListener(OnGestureListener listener);
}
