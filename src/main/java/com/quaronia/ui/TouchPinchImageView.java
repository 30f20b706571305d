/*
 * Shows an image that the user pans with one finger and pinch-zooms with two, all by editing a
 * single image matrix. On the first non-zero measure while the zoom factor is 1, onMeasure fits
 * the drawable into the view, records the fitted size in imageWidth/imageHeight and derives
 * minZoom. The touch listener feeds every event to a ScaleGestureDetector, whose listener switches
 * touchMode to ZOOM and scales the matrix within [minZoom, maxZoom]. The listener then handles
 * down, move and up itself for dragging and click detection. Dragging is bounded by screen sizes
 * and a top band, zooming by the view size.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import unnamed.R;
import unnamed.DisplayUtils;

public class TouchPinchImageView extends ImageView {
	/**
	 * touchMode values are 0 for idle, DRAG for one-finger panning and ZOOM for a pinch; DELTA is
	 * the pixel tolerance on each axis under which a down/up pair counts as a click.
	 */
	public final static int DRAG = 1;
	public final static int ZOOM = 2;

	public final static int DELTA = 3;

	private int touchMode = 0;
	/**
	 * prePoint is where the last drag step was applied from, so each step moves by the increment;
	 * downPoint keeps the gesture's start for the click test.
	 */
	private PointF prePoint = new PointF();
	private PointF downPoint = new PointF();

	private float minZoom = 1.0f;
	private float maxZoom = 2.0f;

	/**
	 * Zoom factor on top of the fitted base scale. After onMeasure's fit it is still 1 while the
	 * matrix holds the fit, and imageWidth/imageHeight times this give the on-screen image size.
	 */
	private float currentScale = 1.0f;

	private ScaleGestureDetector mScaleDetector;
	private Matrix imageMatrix;

	private int screenWidth = 0;
	private int screenHeight = 0;

	private int viewWidth;
	private int viewHeight;
	protected float imageWidth; // Photo width and height
	protected float imageHeight;

	/**
	 * Top of the band that dragImage keeps the image in vertically; topMaskHeight is that band's
	 * height and defaults to the screen width.
	 */
	private float topOffset;

	private int topMaskHeight;

	private Context context;

	private int lastViewHeight, lastViewWidth;
	private float[] matrixValues;

	public TouchPinchImageView(Context context){
		super(context);
		initView(context);
	}

	  public TouchPinchImageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
			initView(context);
	}


	private void initView(Context context){
		super.setClickable(true);
		this.context = context;
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		imageMatrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);
		screenWidth = DisplayUtils.getScreenWidth();
		screenHeight = DisplayUtils.getScreenHeight();
		topOffset = getDefaultTopOffset();
		topMaskHeight = screenWidth;

		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The scale detector sees every event first, so onScaleBegin can switch touchMode
				// to ZOOM before the drag code below checks it.
				mScaleDetector.onTouchEvent(event);

				PointF curPoint = new PointF(event.getX(), event.getY());
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					prePoint.set(curPoint);
					downPoint.set(prePoint);
					touchMode = DRAG;
					break;

				case MotionEvent.ACTION_MOVE:
					dragImage(curPoint);
					break;

				case MotionEvent.ACTION_UP:
					dragImage(curPoint);
					touchMode = 0;
					int xDiff = (int) Math.abs(curPoint.x - downPoint.x);
					int yDiff = (int) Math.abs(curPoint.y - downPoint.y);
					// Example: down at (100, 100) and up at (102.9, 101) give diffs of 2 and 1
					// after int truncation, both under DELTA, so this counts as a click.
					if (xDiff < DELTA && yDiff < DELTA) {
						performClick();
					}
					break;

				// Lifting one finger of a pinch ends zooming without restarting the drag, so the
				// remaining finger does not pan until a new ACTION_DOWN.
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = 0;
					break;
				}

				// Pushes imageMatrix to the view and redraws after every event, whichever handler
				// changed it.
				setImageMatrix(imageMatrix);
				invalidate();
				return true; // indicate event was handled
			}

		});
	}

	// Moves the image by the drag distance while keeping it inside the visible area
	private void dragImage(PointF curPoint) {
		// Acts only in DRAG mode, so moves during or after a pinch are ignored.
		if (touchMode == DRAG) {

			float dx = curPoint.x - prePoint.x;
			float dy = curPoint.y - prePoint.y;
	// deltaX is the image's current on-screen width, not a movement; the horizontal bound is the
	// shorter screen side.
	float deltaX = imageWidth * currentScale;
			imageMatrix.getValues(matrixValues);
			float transformX = matrixValues[Matrix.MTRANS_X];
			float realScreenWidth = Math.min(screenHeight,
					screenWidth);
			new StringBuilder("delta x is: ").append(dx);
			// An image no wider than the bound must stay inside [0, bound]. The tests use the
			// position before this step, so a step can overshoot, and the next step then zeros or
			// reverses it. Example: width 800, bound 1080, left edge at -30: a move of -10 becomes
			// 0, and a move of +5 becomes +30, putting the left edge at 0.
			if (deltaX <= realScreenWidth) {
				if (transformX < 0 && dx < 0)
					dx = 0;
				else if ((transformX + deltaX) > realScreenWidth
						&& dx > 0)
					dx = 0;
				else if (transformX < 0)
					dx = -transformX;
				else if (transformX + deltaX > realScreenWidth)
					dx = realScreenWidth - (transformX + deltaX);
			} else if (deltaX > realScreenWidth) {
				// A wider image must cover the whole bound: its left edge may not move right of 0,
				// nor its right edge left of the bound.
				if ((transformX + deltaX) < realScreenWidth && dx < 0)
					dx = 0;
				else if ((transformX) > 0 && dx > 0)
					dx = 0;
				else if (transformX + deltaX < realScreenWidth)
					dx = realScreenWidth - (transformX + deltaX);
				else if (transformX > 0)
					dx = -transformX;
			}
			new StringBuilder("delta x is: ").append(dx);

float deltaY = imageHeight * currentScale;
			imageMatrix.getValues(matrixValues);
			float transformY = matrixValues[Matrix.MTRANS_Y];
			// Vertically the band runs from topOffset down by the smaller of the screen height and
			// topMaskHeight, with the same two cases as horizontally.
			float realScreenHeight = Math.min(screenHeight,
					topMaskHeight);
			new StringBuilder("delta y is: ").append(dy);
			if (deltaY <= realScreenHeight) {
				if ((transformY < topOffset && dy < 0)
						|| ((deltaY + transformY) > realScreenHeight + topOffset && dy > 0))
					dy = 0;
				else if (transformY < topOffset)
					dy = topOffset - transformY;
				else if (deltaY + transformY > realScreenHeight + topOffset)
					dy = realScreenHeight + topOffset
							- (deltaY + transformY);
			} else if (deltaY > realScreenHeight) {
				if ((transformY > topOffset && dy > 0)
						|| ((deltaY + transformY) < realScreenHeight + topOffset && dy < 0))
					dy = 0;
				else if (transformY > topOffset)
					dy = topOffset - transformY;
				else if (deltaY + transformY < realScreenHeight + topOffset)
					dy = realScreenHeight + topOffset
							- (deltaY + transformY);
			}
			new StringBuilder("delta y is: ").append(dy);
			imageMatrix.postTranslate(dx, dy);
			// prePoint moves only after a step is applied, so the next dx/dy is the increment
			// since this event.
			prePoint.set(curPoint.x, curPoint.y);
		}
	}

	/**
	 * The next fit in onMeasure replaces this with getMinZoom().
	 */
	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;

	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;

	}

	/**
	 * Only the stored factor changes, not the matrix; a value other than 1 makes onMeasure skip
	 * its fit-to-view step.
	 */
	public void setScale(float scale) {
		currentScale = scale;
	}

	/**
	 * Fits the longer image side into the shorter screen side: on a 1080x1920 screen, a fitted
	 * image of 1500x900 gives 1080/1500 = 0.72; an image that already fits gives 1.
	 */
	private float getMinZoom() {
		float realWidth = Math.min(screenHeight, screenWidth);
		float maxWidth = Math.max(imageHeight, imageWidth);

		if (maxWidth > realWidth) {
			return realWidth / maxWidth;
		}
		return 1;
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			touchMode = ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Example: currentScale 1.8 and a gesture factor of 1.2 would give 2.16, above maxZoom
			// 2. currentScale therefore becomes 2 and the matrix factor is recomputed as 2/1.8 ≈
			// 1.11, landing exactly on the limit.
			float mScaleFactor = detector.getScaleFactor();
			float origScale = currentScale;
			currentScale *= mScaleFactor;
			if (currentScale > maxZoom) {
				currentScale = maxZoom;
				mScaleFactor = maxZoom / origScale;
			} else if (currentScale < minZoom) {
				currentScale = minZoom;
				mScaleFactor = minZoom / origScale;
			}
			// While the zoomed image is no larger than the view in either dimension, it scales
			// about the view center so it stays centered; once it is larger in both, it scales
			// about the pinch focus.
			if (imageWidth * currentScale <= viewWidth
					|| imageHeight * currentScale <= viewHeight)
				imageMatrix.postScale(mScaleFactor, mScaleFactor,
						viewWidth / 2, viewHeight / 2);
			else
				imageMatrix.postScale(mScaleFactor, mScaleFactor,
						detector.getFocusX(), detector.getFocusY());

			keepInBounds();
			return true;
		}
	}

	/**
	 * Half of the gap between mask height and screen height left after taking off 57dp and the
	 * title bar height; the cast truncates before the integer halving. With a 1920 screen, a 1080
	 * mask, 57dp as 171 px and a 144 px title bar: (840 - 171 - 144) / 2 = 262.
	 */
	private int computeTopMaskOffset(int maskHeight) {
		return (int) (Math.abs(maskHeight - screenHeight)
				- DisplayUtils.dpToPx(57.0F) - getResources().getDimension(R.dimen.titlebar_height)) / 2;
	}

	private int getDefaultTopOffset() {
		return computeTopMaskOffset(screenWidth);
	}

	/**
	 * topOffset is computed from the new mask height, so both band values change together and
	 * dragImage uses them from its next step.
	 */
	public void setTopMaskHeight(int maskHeight) {
		topOffset = computeTopMaskOffset(maskHeight);
		topMaskHeight = maskHeight;
	}

	/**
	 * Bounds against the measured view size, not the screen sizes dragImage uses, and applies only
	 * the needed correction.
	 */
	private void keepInBounds() {
		imageMatrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = clampTranslation(transX, viewWidth, imageWidth
				* currentScale);
		float fixTransY = clampTranslation(transY, viewHeight, imageHeight
				* currentScale);

		if (fixTransX != 0 || fixTransY != 0)
			imageMatrix.postTranslate(fixTransX, fixTransY);
	}

	private static float clampTranslation(float trans, float viewSize,
			float contentSize) {
		float minTrans, maxTrans;

		// Returns the shift that puts trans back in range: a fitting image may sit anywhere in [0,
		// view - content], a larger one in [view - content, 0]. View 1000, content 1200, trans 50:
		// the range is [-200, 0], so it returns -50.
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}

		if (trans < minTrans)
			return -trans + minTrans;
		if (trans > maxTrans)
			return -trans + maxTrans;
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (lastViewWidth != viewWidth || lastViewHeight != viewHeight) {

			// This returns before lastViewHeight/lastViewWidth are stored, so a later non-zero measure still runs.
			if (viewWidth == 0 || viewHeight == 0)
				return;
			lastViewHeight = viewHeight;
			lastViewWidth = viewWidth;
			// The fit runs only while currentScale is 1; after zooming or setScale, a size change
			// just re-clamps the current matrix.
			float scale = this.currentScale;

			new StringBuilder("saveScale is: ").append(scale);
			if (scale == 1) {
				Drawable d = getDrawable();
				// Without a drawable, or with a zero intrinsic side, there is nothing to fit, and
				// it returns without clamping.
				if (d == null || d.getIntrinsicWidth() == 0
						|| d.getIntrinsicHeight() == 0)
					return;
				int bmWidth = d.getIntrinsicWidth();
				int bmHeight = d.getIntrinsicHeight();
				new StringBuilder("bmWidth: ").append(bmWidth)
						.append(" bmHeight : ").append(bmHeight);

				float scaleX = (float) viewWidth / (float) bmWidth;
				float scaleY = (float) viewHeight / (float) bmHeight;
				// Fits by the tighter ratio: a 1080x1600 view and a 2000x1000 bitmap give 0.54 and
				// 1.6, so 0.54, showing 1080x540 with 530 px spare above and below.
				scale = Math.min(scaleX, scaleY);
				imageMatrix.setScale(scale, scale);
				float redundantYSpace = (float) viewHeight
						- (scale * (float) bmHeight);
				float redundantXSpace = (float) viewWidth
						- (scale * (float) bmWidth);
				redundantYSpace /= (float) 2;
				redundantXSpace /= (float) 2;

				// Centers the image, then lifts it by half of 57dp.
				imageMatrix.postTranslate(redundantXSpace, redundantYSpace
						- DisplayUtils.dpToPx(57.0F) / 2);

				// imageWidth/imageHeight become the fitted on-screen size, 1080x540 in the
				// example, which is the base that currentScale multiplies.
				imageWidth = viewWidth - 2 * redundantXSpace;
				imageHeight = viewHeight - 2 * redundantYSpace;
				// minZoom is recomputed from that fitted size, replacing any setMinZoom value.
				minZoom = getMinZoom();
				setImageMatrix(imageMatrix);
			}
			keepInBounds();
		}
	}
}
