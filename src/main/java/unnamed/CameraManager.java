package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The scanner's one camera (android.hardware.Camera): QrcodeScanActivity opens, configures and
 * releases it through these fields; the decode loop asks it for preview frames and focus.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    public final CameraConfigurationManager configManager;
    public Camera camera;
    public boolean initialized;
    public boolean previewing;
    /**
     * Frames are asked one at a time (one-shot callback), so the callback never has to be cleared.
     */
    public final boolean previewCallbackEnabled = true;
    public final PreviewCallback previewCallback = new PreviewCallback();
    public final AutoFocusHandler autoFocusCallback = new AutoFocusHandler();

    private CameraManager(Context context) {
        configManager = new CameraConfigurationManager(context);
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with width and height as arg1 and
     * arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * The centred square of the screen where codes are read, or null before the camera is set up.
     */
    public Rect getFramingRect() {
        Point screen = configManager.screenResolution;
        if (camera == null || screen == null) {
            return null;
        }
        int size = Math.min(screen.x, screen.y) * 5 / 8;
        int left = (screen.x - size) / 2, top = (screen.y - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /**
     * The framing rect in preview-frame coordinates. A portrait screen shows the landscape frame
     * turned 90 degrees clockwise, so screen y runs along frame x.
     */
    public Rect getFramingRectInPreview() {
        Rect rect = getFramingRect();
        Point camera = configManager.cameraResolution, screen = configManager.screenResolution;
        if (configManager.isPortrait()) {
            return new Rect(rect.top * camera.x / screen.y, (screen.x - rect.right) * camera.y / screen.x,
                    rect.bottom * camera.x / screen.y, (screen.x - rect.left) * camera.y / screen.x);
        }
        return new Rect(rect.left * camera.x / screen.x, rect.top * camera.y / screen.y,
                rect.right * camera.x / screen.x, rect.bottom * camera.y / screen.y);
    }

    /**
     * The luminance (Y plane) of an NV21 frame, cut to the framing rect.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    /**
     * Hands one preview frame to the handler set last, then forgets it.
     */
    public final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        public void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Point resolution = configManager.cameraResolution;
            if (handler != null && resolution != null) {
                handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                handler = null;
            }
        }
    }
}
