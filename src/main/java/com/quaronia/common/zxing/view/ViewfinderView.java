package com.quaronia.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.CameraManager;
import com.quaronia.gokudeli.R;
import unnamed.DisplayUtils;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scanning line animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * Paint used for all drawing in this view
     */
    private Paint paint = new Paint();
    /**
     * Colors for the mask, the result overlay and the possible result points
     */
    private final int maskColor;
    private final int resultColor;
    private final int              possibleResultPointColor;
    /**
     * The set of ResultPoints <p>possible points</p> to draw to represent areas that are likely to contain the barcode.
     */
    public Collection<ResultPoint> possibleResultPoints;
    /**
     * The set of ResultPoints <p>last</p> to draw to represent areas that are likely to contain the barcode.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    public  Bitmap                  resultBitmap;
    private Bitmap                  scannerBitmap;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // Initialize these once for performance rather than calling them every time in onDraw().
        maskColor = resources.getColor(R.color.mask_color);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
        scannerBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_sacnning_line);
    }

    /**
     * Whether the scan line position has been initialized from the frame.
     */
    boolean initialized;
    /**
     * y coordinate of the scan line during animation stage
     */
    private int     scanLineY;
    /**
     * Bottom of the frame when it was first drawn
     */
    private int frameBottom;

    @Override
    public final void onDraw(Canvas canvas) {
        // With no framing rect nothing is drawn and no redraw is queued, so the animation stays
        // stopped until something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // Runs once per view, so later frames keep the scan line moving instead of resetting it to
        // the top.
        if (!initialized) {
            initialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything but the frame: full-width top and bottom, plus left and
        // right strips between frame.top and frame.bottom.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw a white rounded frame around the scanning area
            paint.setColor(Color.parseColor("#ffffff"));
            // Stroke is switched back to FILL below; otherwise the mask bands on the next draw
            // would come out as outlines.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DisplayUtils.dpToPx(1.0f));
            int cornorRadius = DisplayUtils.dpToPx(4.0f);
            // Outset by 2px on each side so the stroke sits just outside the scan area.
            canvas.drawRoundRect(
                    new RectF(frame.left - 2f, frame.top - 2f, frame.right + 2f, frame.bottom + 2f),
                    cornorRadius,
                    cornorRadius,
                    paint);
            paint.setStyle(Paint.Style.FILL);
            // Move the scanning line down, wrapping back to the top, and draw it
            scanLineY += 5;
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            // The line bitmap is stretched into a 16px band centred on scanLineY and inset 5px
            // from each side, so at the top it reaches 8px above the frame.
            Rect scanRect = new Rect(frame.left + 5, scanLineY - 8, frame.right - 5, scanLineY + 8);
            canvas.drawBitmap(scannerBitmap, null, scanRect, null);
            paint.setColor(Color.parseColor("#77ffffff"));
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getResources().getString(R.string.scan_text), frame.centerX(),
                    frame.bottom + DisplayUtils.dpToPx(24.0f), paint);
            // Points added since the last draw are drawn large now; on the next draw they become
            // the last set and are drawn small at half alpha.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // With no new points, the previous set is dropped, so old points stay visible for one
            // extra draw only.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are relative to the framing rect, so the frame origin is
                    // added.
                    canvas.drawCircle(frame.left + point.getX(),
                            frame.top + point.getY(),
                            6.0f,
                            paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(),
                            frame.top + point.getY(),
                            3.0f,
                            paint);
                }
            }

            // Request another update after a short delay, but only
            // repaint the scanning area,
            // not the entire viewfinder mask.
            postInvalidateDelayed(
                    10L,
                    frame.left,
                    frame.top,
                    frame.right,
                    frame.bottom);
        }
    }

}
