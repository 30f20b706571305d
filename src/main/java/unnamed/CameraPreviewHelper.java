/*
 * Turns the shared camera's flash off both when the scanner opens the camera and when it closes
 * it. Both hooks read the camera from CameraManager, so CameraManager.init must have run first.
 */
package unnamed;

import android.hardware.Camera;

import java.util.List;

/**
 * Keeps the flash off while the scanner holds the camera.
 */
public final class CameraPreviewHelper {
    public static void onCameraOpened() {
        flashOff();
    }

    public static void onCameraClosed() {
        flashOff();
    }

    private static void flashOff() {
        Camera camera = CameraManager.get().camera;
        // A RuntimeException from reading or setting the parameters, including one from a null
        // camera, is reported rather than thrown, so neither hook fails.
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // The mode is changed only when the device lists FLASH_MODE_OFF; a camera without
            // flash settings gives null here and is left alone.
            if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        }
    }
}
