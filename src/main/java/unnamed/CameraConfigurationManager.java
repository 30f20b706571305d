package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

/**
 * Screen and preview sizes of the scanner's camera. QrcodeScanActivity fills the fields on the
 * first open; setDesiredCameraParameters applies them on every open.
 */
public final class CameraConfigurationManager {
    public static final String TAG = CameraConfigurationManager.class.getSimpleName();
    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;
    public int previewFormat;
    public String previewFormatString;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * The listed preview size closest to the screen (both taken landscape), or null when none
     * parses.
     */
    public static Point findPreviewSize(Camera.Parameters parameters) {
        String values = parameters.get("preview-size-values");
        if (values == null) {
            values = parameters.get("preview-size-value");
        }
        Point screen = CameraManager.get().configManager.screenResolution;
        int screenX = Math.max(screen.x, screen.y), screenY = Math.min(screen.x, screen.y);
        Point best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (String size : values == null ? new String[0] : values.split(",")) {
            int x = size.trim().indexOf('x');
            try {
                int width = Integer.parseInt(size.trim().substring(0, x)), height = Integer.parseInt(size.trim().substring(x + 1));
                int diff = Math.abs(width - screenX) + Math.abs(height - screenY);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Point(width, height);
                }
            } catch (RuntimeException e) {
                Logger.warn(TAG, "Bad preview-size: " + size);
            }
        }
        return best;
    }

    /**
     * Preview size as found, and the preview turned upright when the screen is portrait.
     */
    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(isPortrait() ? 90 : 0);
    }

    public boolean isPortrait() {
        return screenResolution.x < screenResolution.y;
    }
}
