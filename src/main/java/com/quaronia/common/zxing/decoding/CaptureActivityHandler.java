/*
 * Runs a barcode scan loop across two threads. This handler, on the main thread, asks the camera
 * for preview frames addressed to a decode thread, which runs a MultiFormatReader on each frame
 * and posts decode_succeeded or decode_failed back here. A miss requests the next frame, and a hit
 * passes the result and a thumbnail bitmap to the CaptureView. The state field gates restarts and
 * refocusing, so the loop keeps going only while it is PREVIEW. The decode thread's handler exists
 * only once its looper is prepared, so getHandler blocks until then.
 */
package com.quaronia.common.zxing.decoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.gokudeli.R;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import unnamed.CameraManager;
import unnamed.CaptureView;

/**
 * The scanner's decode loop on the main thread: it asks the camera for a preview frame, the decode
 * thread reads it with zxing, a miss asks for the next frame and a hit goes to handleDecode.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * PREVIEW means a frame request is outstanding. SUCCESS means the loop has stopped after a
     * hit, and it is also the starting value.
     */
    public enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureView activity;
    public final DecodeThread decodeThread;
    public State state;

    /**
     * Callers must pass a CaptureView whose viewfinder view is ready, because the decode thread's
     * point callback is built from it here.
     */
    public CaptureActivityHandler(CaptureView activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(decodeFormats, characterSet, activity.getViewfinderView());
        // The thread is started before the first frame request, whose getHandler call waits on the
        // latch until run() has made the handler, so this constructor can block briefly.
        decodeThread.start();
        // SUCCESS is set first because restartPreviewAndDecode acts only from SUCCESS; otherwise
        // the first frame request and autofocus would never be sent.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again while scanning; each answer arrives here 1.5 s later (AutoFocusHandler).
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            // Acts only in SUCCESS, so a restart while a frame is already pending cannot start a
            // second frame loop.
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Leaving PREVIEW also stops the autofocus cycle, and no new frame is requested, so
            // scanning stays paused until restart_preview.
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
        } else if (message.what == R.id.decode_failed) {
            // A miss asks for exactly one more frame, so frames are decoded one at a time and the
            // next is fetched only after the previous answer.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            // obj carries the result Intent, which is returned as RESULT_OK before the screen
            // closes.
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }

    /**
     * Runs zxing on the frames sent to its handler (message decode, arg1 x arg2 NV21 bytes) until
     * it gets quit.
     */
    public final class DecodeThread extends Thread {
        /**
         * decode puts the thumbnail under this key in the message bundle, and handleMessage reads
         * it back with the same key.
         */
        static final String BARCODE_BITMAP = "barcode_bitmap";
        /**
         * Counted down once in run() after handler is assigned, so callers on other threads do not
         * get the handler before it exists.
         */
        private final CountDownLatch handlerReady = new CountDownLatch(1);
        /**
         * One reader serves every frame; it is used only on this thread and is reset after each
         * frame.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        private Handler handler;

        DecodeThread(Vector<BarcodeFormat> formats, String characterSet, final ViewfinderView viewfinderView) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // With formats null or empty only QR codes are searched for; otherwise the given
            // vector is used as is.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty() ? java.util.EnumSet.of(BarcodeFormat.QR_CODE) : formats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            if (viewfinderView != null) {
                hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                    @Override
                    public void foundPossibleResultPoint(ResultPoint point) {
                        // Crop coordinates of the frame, turned into the view's framing rect.
                        CameraManager manager = CameraManager.get();
                        Rect frame = manager.getFramingRect(), crop = manager.getFramingRectInPreview();
                        // Maps a point in crop coordinates onto the framing rect. Landscape
                        // example: crop 400x300, frame 800x600, point (100,150) gives
                        // (100*800/400, 150*600/300) = (200,300). In portrait the crop is rotated,
                        // so x comes from crop height minus y and y from x. With crop 400x300 and
                        // frame 600x800, the same point gives ((300-150)*600/300, 100*800/400) =
                        // (300,200).
                        final ResultPoint shown = manager.configManager.isPortrait()
                                ? new ResultPoint((crop.height() - point.getY()) * frame.width() / crop.height(), point.getX() * frame.height() / crop.width())
                                : new ResultPoint(point.getX() * frame.width() / crop.width(), point.getY() * frame.height() / crop.height());
                        // The callback runs on the decode thread, so the add is posted to the
                        // view's thread.
                        viewfinderView.post(() -> viewfinderView.possibleResultPoints.add(shown));
                    }
                });
            }
            reader.setHints(hints);
        }

        public Handler getHandler() {
            try {
                // If the wait is interrupted, the current value of handler is returned, which can
                // still be null.
                handlerReady.await();
            } catch (InterruptedException e) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // The Handler below binds to this thread's looper, so prepare must come first.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == R.id.decode) {
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == R.id.quit) {
                        // quit makes Looper.loop return, which ends run() and the thread.
                        Looper.myLooper().quit();
                    }
                }
            };
            // Counted down only after handler is assigned, so getHandler never returns before the
            // field is set unless interrupted.
            handlerReady.countDown();
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result result = null;
            PlanarYUVLuminanceSource source = null;
            try {
                // The frame bytes are arg1 wide and arg2 high.
                source = CameraManager.get().buildLuminanceSource(data, width, height);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | RuntimeException e) {
                // no code in this frame
            } finally {
                // Resetting in finally clears the reader after every frame, including frames that
                // threw.
                reader.reset();
            }
            // This covers a thrown exception too, including one from building the source, because
            // result stays null.
            if (result == null) {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
                return;
            }
            Message message = Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, result);
            // Only reached with a result, so source was built and is non-null here.
            int[] pixels = source.renderThumbnail();
            message.getData().putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.sendToTarget();
        }
    }
}
