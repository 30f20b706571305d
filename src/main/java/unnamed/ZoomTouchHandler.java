package unnamed;

import android.view.MotionEvent;

/**
 * 支持多种类似的Zoom的操作
 */
public interface ZoomTouchHandler {

    /**
     * 设置Zoom的回调
     */
    void setZoomListener(ZoomListener zoomListener);

    /**
     * 处理Touch事件，
     *
     * @return 返回设置是否处理了此次Touch事件
     */
    boolean onTouchEvent(MotionEvent event);
}
