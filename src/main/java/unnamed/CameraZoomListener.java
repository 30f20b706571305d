/*
 * Forwards camera zoom-change callbacks to an optional second listener and runs an optional task
 * once the camera reports that smooth zooming has stopped.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraZoomListener implements Camera.OnZoomChangeListener {


    public int zoom;
    public Camera camera;

    private Runnable zoomRunnable = null;
    private Camera.OnZoomChangeListener zoomChangeListener = null;

    public CameraZoomListener(Camera camera, int zoom) {
        this.camera = camera;
        this.zoom = zoom;
    }

    @Override
    public final void onZoomChange(int zoomValue, boolean stopped, Camera camera) {
        if (zoomChangeListener != null) {
            zoomChangeListener.onZoomChange(zoomValue, stopped, camera);
        }
        if (stopped && zoomRunnable != null) {
            zoomRunnable.run();
        }
    }
}
