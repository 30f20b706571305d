/*
 * Callback that receives a zoom distance from a ZoomTouchHandler.
 */
package unnamed;

public interface ZoomListener {
    void onZoom(float distance);
}
