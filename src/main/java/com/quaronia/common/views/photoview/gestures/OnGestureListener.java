package com.quaronia.common.views.photoview.gestures;

/**
 * 手势响应接口
 */
public interface OnGestureListener {

    /**
     * 拖动响应
     */
    void onDrag(float dx, float dy);

    /**
     * 手势缩放响应
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 快速滑动响应
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
