/*
 * Scans a code from the camera preview and returns its decoded text to the caller as the "url"
 * extra with RESULT_OK. Camera access goes through the shared CameraManager singleton. onResume
 * opens the camera at once if the surface already exists, or leaves that to surfaceChanged.
 * initCamera then creates the CaptureActivityHandler, which is given this activity as its
 * CaptureView. onPause stops the decode thread and releases the camera; onDestroy frees the
 * inactivity timer and the beep player. The callbacks share hasSurface, handler and the
 * CameraManager fields.
 */
package com.quaronia.gokudeli.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quaronia.common.zxing.decoding.CaptureActivityHandler;
import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;

import java.io.IOException;
import java.util.Vector;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CameraConfigurationManager;
import unnamed.CameraManager;
import unnamed.CameraPreviewHelper;
import unnamed.CaptureView;
import unnamed.InactivityTimer;
import unnamed.Logger;

@EActivity
public class QrcodeScanActivity extends TitledActivity implements SurfaceHolder.Callback, CaptureView {

    @ViewById
    protected SurfaceView previewView;
    @ViewById
    protected ViewfinderView viewfinderView;

    /**
     * Created only by a successful initCamera and set back to null in onPause once its decode
     * thread has quit; getHandler returns null while it is unset.
     */
    private CaptureActivityHandler handler;
    /**
     * True from the first surfaceChanged until surfaceDestroyed; onResume uses it to decide
     * whether the camera can be opened right away.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are reset to null in every onResume and then passed into the
     * new handler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume from the ringer mode; the vibrate flag below is set to true on
     * every resume.
     */
    private boolean playBeep;
    private boolean vibrate;

    @Extra
    protected String fromSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 CameraManager
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = previewView.getHolder();
        // hasSurface is only still true when the surface outlived the last pause, so the camera
        // can be opened immediately.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置 callback，等待surfaceChanged()来初始化camera
            surfaceHolder.addCallback(this);
            // Old platform versions need this surface type for camera preview; newer ones ignore
            // the call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        CameraManager.get().startPreview();
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getApplicationContext()
                .getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // The player is built once and kept across resumes; onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays the beep at a tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // With the player null, handleDecode skips the beep even though playBeep may still
                // be true.
                mediaPlayer = null;
            }
        }
        vibrate = true;

    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200);
        }

        // The decoded text is returned as is, whatever it holds; the caller reads it under the
        // "url" key.
        String url = result.getText();

        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(Activity.RESULT_OK, intent);
        // Finishing runs onPause, which stops decoding and releases the camera.
        finish();
    }

    /**
     * 初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Any IOException or RuntimeException ends the method quietly without creating a handler,
        // so no decoding runs until a later call succeeds.
        try {
            CameraManager cameraManager = CameraManager.get();
            if (cameraManager.camera == null) {
                // Camera.open returns null when the device has no back-facing camera; the
                // IOException below turns that into the same quiet exit as other failures.
                cameraManager.camera = Camera.open();
                if (cameraManager.camera == null) {
                    throw new IOException();
                }
                cameraManager.camera.setPreviewDisplay(surfaceHolder);
                // initialized lives on the singleton, so this block runs only once per process,
                // even though the camera is reopened on each resume.
                if (!cameraManager.initialized) {
                    cameraManager.initialized = true;
                    CameraConfigurationManager configManager = cameraManager.configManager;
                    Camera.Parameters parameters = cameraManager.camera.getParameters();
                    configManager.previewFormat = parameters.getPreviewFormat();
                    configManager.previewFormatString = parameters.get("preview-format");
                    Logger.debug(CameraConfigurationManager.TAG, "Default preview format: " + configManager.previewFormat + "/" + configManager.previewFormatString);
                    Display display = ((WindowManager) configManager.context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
                    configManager.screenResolution = new Point(display.getWidth(), display.getHeight());
                    Logger.debug(CameraConfigurationManager.TAG, "Screen resolution: " + configManager.screenResolution);
                    Point screenResolution = configManager.screenResolution;
                    String previewSizeValues = parameters.get("preview-size-values");
                    // If the plural key is missing, it falls back to the singular key name.
                    if (previewSizeValues == null) {
                        previewSizeValues = parameters.get("preview-size-value");
                    }
                    // Stays null when neither key exists or when findPreviewSize returns null. In
                    // that case a 1082x1917 screen becomes 1080x1912, because >>3<<3 clears the
                    // low three bits.
                    Point cameraResolution = null;
                    if (previewSizeValues != null) {
                        Logger.debug(CameraConfigurationManager.TAG, "preview-size-values parameter: " + previewSizeValues);
                        cameraResolution = CameraConfigurationManager.findPreviewSize(parameters);
                    }
                    // 没有可用的预览尺寸时，取屏幕尺寸并对齐到 8 的倍数
                    configManager.cameraResolution = cameraResolution == null
                            ? new Point(screenResolution.x >> 3 << 3, screenResolution.y >> 3 << 3)
                            : cameraResolution;
                    Logger.debug(CameraConfigurationManager.TAG, "Camera resolution: " + configManager.screenResolution);
                }
                // Applied on every fresh open, because each Camera.open gives a new camera object
                // while the one-time block above is skipped after the first time.
                cameraManager.configManager.setDesiredCameraParameters(cameraManager.camera);
                CameraPreviewHelper.onCameraOpened();
            } else {
                // The camera is already open, so only the preview display is pointed at this
                // holder.
                cameraManager.camera.setPreviewDisplay(surfaceHolder);
            }
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Kept across repeated calls, so there is at most one decode handler until onPause clears
        // it.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.info("QR", "surfaceChanged");
        // surfaceChanged can fire more than once; the flag lets only the first call open the
        // camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info("QR", "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info("QR", "surfaceDestroyed");
        // The next onResume will then wait for a new surface instead of using the dead one.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        // Clears the last result image and redraws, so the viewfinder goes back to its live state.
        viewfinderView.resultBitmap = null;
        viewfinderView.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shutdown order: mark the handler DONE, stop the preview and detach the callbacks, ask
        // the decode thread to quit and wait for it, then drop any queued result messages.
        if (handler != null) {
            CaptureActivityHandler mHandler = handler;
            mHandler.state = CaptureActivityHandler.State.DONE;
            CameraManager cameraManager = CameraManager.get();
            if (cameraManager.camera != null && cameraManager.previewing) {
                if (!cameraManager.previewCallbackEnabled) {
                    cameraManager.camera.setPreviewCallback(null);
                }
                cameraManager.camera.stopPreview();
                cameraManager.previewCallback.setHandler(null, 0);
                cameraManager.autoFocusCallback.setHandler(null, 0);
                cameraManager.previewing = false;
            }
            // Sends quit to the decode thread's own handler; join then blocks the main thread
            // until that thread ends.
            Message.obtain(mHandler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                mHandler.decodeThread.join();
            } catch (InterruptedException e) {
                // continue
            }

            // Be absolutely sure we don't send any queued up messages
            mHandler.removeMessages(R.id.decode_succeeded);
            mHandler.removeMessages(R.id.decode_failed);
            handler = null;
        }
        // Runs even when no handler exists, for example after initCamera failed once the camera
        // was already open, so any open camera is released on pause.
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager.camera != null) {
            CameraPreviewHelper.onCameraClosed();
            if (cameraManager.previewing) {
                cameraManager.camera.stopPreview();
            }
            cameraManager.camera.release();
            // Setting camera to null makes the next initCamera reopen the camera and apply its
            // parameters again.
            cameraManager.camera = null;
            cameraManager.previewing = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inactivityTimer.cancel();
        // After the timer is cancelled, its executor is shut down so no task is left running after
        // destroy.
        inactivityTimer.executor.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Rewinds when playback ends so the next start() plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}
