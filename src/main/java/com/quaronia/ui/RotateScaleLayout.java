/*
 * Lets the user rotate this layout by dragging a handle view around its center. The handle's touch
 * listener stores the finger's angle around the layout center on ACTION_DOWN. On every ACTION_MOVE
 * it computes the new angle and takes the difference from the stored one, folding jumps across the
 * 0°/360° seam into a small step. It applies that step both to rotationAngle through addRotation
 * and to the view's own rotation. computeAngle and computeScale share the centerX/centerY fields,
 * and both compare the event's raw screen coordinates with the layout center shifted by the
 * parent's on-screen position.
 */
package com.quaronia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DisplayUtils;

public class RotateScaleLayout extends RelativeLayout {
	protected RotateScaleController controller;

	/**
	 * Finger angle in degrees around the layout center as last seen. It is seeded by computeAngle
	 * on ACTION_DOWN and advanced by addRotation on each move, so it ends equal to the latest
	 * finger angle (modulo 360) and the next offset is only the change since the previous event.
	 */
	protected float rotationAngle;

	@SuppressWarnings("unused")
	private static final String TAG = RotateScaleLayout.class.getSimpleName();

	public int offsetWidth = 0;
	public int offsetHeight = 0;
	public int offsetCenter = 27;

	protected int dpUnit = 0;

	protected View turnView;
	protected View deleteView; // deleteView
	protected View dragView; // DragView, for rotate, scale

	protected ImageView borderImageView;

	protected LayoutParams layoutParams;

	public RotateScaleLayout(Context context) {
		this(context, null);
	}

	public RotateScaleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dpUnit = DisplayUtils.dpToPx(1.0F); // set as 1dp
		layoutParams = (LayoutParams) getLayoutParams();
	}

	public void setRotateScaleLayoutController(RotateScaleController controller) {
		this.controller = controller;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Any earlier handle loses its touch listener first, so only the view passed last drives the
	 * rotation; passing null just detaches the old one.
	 */
	public void setDragView(final View dragView) {
		if (this.dragView != null) {
			this.dragView.setOnTouchListener(null);
		}
		this.dragView = dragView;

		if (this.dragView != null) {
			this.dragView.setClickable(true);
			this.dragView.setFocusable(false);
			this.dragView.setFocusableInTouchMode(false);
			this.dragView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					float nowAngle;
					float offsetAngle;

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						rotationAngle = computeAngle(event);
						break;

					case MotionEvent.ACTION_UP:
						moveCount = 0;
						break;

					case MotionEvent.ACTION_MOVE:
						// Counts moves within one gesture and is reset only on ACTION_UP, so
						// scaling starts from the fifth move of each drag.
						moveCount++;
						// 滑动次数超过4次时，才算有效滑动
						if (moveCount > 4) {

							computeScale(event);
							onRotateBegin();
						}
						nowAngle = computeAngle(event);
						offsetAngle = nowAngle - rotationAngle;
						// Folds seam crossings into a small step: a stored angle of 350 and a new
						// angle of 5 give -345, which becomes 15, so the layout turns 15°
						// clockwise rather than 345° back.
						if (offsetAngle < -270) {
							offsetAngle = offsetAngle + 360;
						} else if (offsetAngle > 270) {
							offsetAngle = offsetAngle - 360;
						}
						addRotation(offsetAngle);
						// setRotation takes degrees and grows clockwise; computeAngle also grows
						// clockwise on screen because y points down, so finger and layout turn the
						// same way.
						setRotation(getRotation() + offsetAngle);
						break;
					}
					// return true to consume the event
					return true;
				}

			});
		}
	}

	public void setTurnView(final View turnView) {
		if (this.turnView != null) {
			this.turnView.setOnClickListener(null);
		}
		this.turnView = turnView;

		if (this.turnView != null) {
			this.turnView.setClickable(true);
			this.turnView.setFocusable(false);
			this.turnView.setFocusableInTouchMode(false);
			this.turnView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (controller != null) {
						RotateScaleController rotateScaleController = controller;
					}
				}
			});
		}
	}

	public void setDeleteView(final View deleteView) {
		if (this.deleteView != null) {
			this.deleteView.setOnClickListener(null);
		}
		this.deleteView = deleteView;

		if (this.deleteView != null) {
			this.deleteView.setClickable(true);
			this.deleteView.setFocusable(false);
			this.deleteView.setFocusableInTouchMode(false);
			this.deleteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (controller != null) {
						RotateScaleController rotateScaleController = controller;
					}
				}
			});
		}
	}

	/**
	 * @param borderIV
	 *            view
	 */
	public void setBorderIV(ImageView borderIV) {
		this.borderImageView = borderIV;
	}

	public int getOffsetWidth() {
		return offsetWidth;
	}

	public void setOffsetWidth(int offsetWidth) {
		this.offsetWidth = offsetWidth;
	}

	public int getOffsetHeight() {
		return offsetHeight;
	}

	public void setOffsetHeight(int offsetHeight) {
		this.offsetHeight = offsetHeight;
	}

	public int getOffsetCenter() {
		return offsetCenter;
	}

	public void setOffsetCenter(int offsetCenter) {
		this.offsetCenter = offsetCenter;
	}

	/**
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	public static interface RotateScaleController {
	}



	/**
	 *
	 * @param event
	 *            travel event
	 * @return zoom ratio, 1 as origin size, big num to zoom in, small num to
	 *         zoom out
	 */
	protected final double computeScale(MotionEvent event) {
		// Returns how far the raw touch point lies from the layout center, relative to half the
		// view's diagonal, so a finger on a corner gives 1.0.
		float realEventX;
		float realEventY;
		double scaleRatio;

		// center X
		centerX = getX() + getWidth() / 2;
		// center Y
		centerY = getY() + getHeight() / 2;

		double computeR;
		double realInstance;
		int offsetX;
		int offsetY;

		offsetX = 0;
		offsetY = 0;

		if (this.getParent() != null) {
			// 如果放在ViewGroup中，则需要获取ViewGroup相对屏幕的坐标，因为centerX,centerY是
			// 相对ViewGroup而言的
			int[] location = new int[2];
			ViewGroup parentView = (ViewGroup) this.getParent();
			parentView.getLocationOnScreen(location);
			offsetX = location[0];
			offsetY = location[1];
		}
		// 算出view对角线一半的长度
		computeR = Math.sqrt(Math.pow(getWidth() / 2, 2)
				+ Math.pow(getHeight() / 2, 2));
		realEventX = event.getRawX();
		realEventY = event.getRawY();
		realInstance = Math.sqrt(Math.pow(centerX + offsetX - realEventX, 2)
				+ Math.pow(centerY + offsetY - realEventY, 2));
		if (realInstance != 0) {
			// With a 200x100 view the half diagonal is sqrt(100² + 50²) ≈ 111.8, so a touch 223.6
			// px from the center yields 2.0; getWidth()/2 is integer division, so a 201 px width
			// counts as 100.
			scaleRatio = realInstance / computeR;
		} else {
			// A touch exactly on the center falls back to 1.0, the original size.
			scaleRatio = 1.0;
		}
		return scaleRatio;
	}

	/**
	 * Layout center relative to the parent, rewritten by every computeAngle and computeScale call;
	 * it is -1 only until the first call.
	 */
	private float centerX = -1f;
	private float centerY = -1f;

	/**
	 * Returns the angle of the raw touch point around the layout center in degrees, measured from
	 * the positive x axis and, since screen y grows downward, increasing clockwise; results lie in
	 * [0, 360) except in the vertical case below.
	 */
	protected final float computeAngle(MotionEvent event) {
		float realEventX;
		float realEventY;
		double realAngle = 0.0;

		centerX = getX() + getWidth() / 2;
		centerY = getY() + getHeight() / 2;
		int offsetX;
		int offsetY;

		offsetX = 0;
		offsetY = 0;
		if (this.getParent() != null) {
			/*
			 * 如果放在ViewGroup中，则需要获取ViewGroup相对屏幕的坐标，因为centerX,centerY是 相对ViewGroup而言的
			 */

			int[] location = new int[2];
			ViewGroup parentView = (ViewGroup) this.getParent();
			parentView.getLocationOnScreen(location);
			offsetX = location[0];
			offsetY = location[1];
		}

		String.format(
				"View position: width=%d,height=%d,centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, getRawX=%f, getRawY=%f",
				getWidth(), getHeight(), centerX, centerY, offsetX, offsetY,
				event.getRawX(), event.getRawY());
		float centerXTmp = centerX + offsetX;
		float centerYTmp = centerY + offsetY;
		realEventX = event.getRawX();
		realEventY = event.getRawY();
		float a = realEventX - centerXTmp;
		float b = realEventY - centerYTmp;
		// atan of |b/a| gives the angle within a quadrant, and the signs of a and b pick the
		// quadrant: a = 10, b = -10 (finger up and right) gives 2π - π/4, i.e. 315°.
		if (a != 0) {
			float tmpAngle = 0;
			tmpAngle = Math.abs(b / a);
			if (a > 0) {
				if (b >= 0) {
					realAngle = Math.atan(tmpAngle);
				} else {
					realAngle = Math.PI * 2 - Math.atan(tmpAngle);
				}
			} else {
				if (b >= 0) {
					realAngle = Math.PI - Math.atan(tmpAngle);
				} else {
					realAngle = Math.PI + Math.atan(tmpAngle);
				}
			}
		} else {
			// A point straight below the center gives 90°; a point straight above, and the center
			// itself, give -90° rather than 270°.
			if (b > 0) {
				realAngle = Math.PI / 2;
			} else {
				realAngle = Math.PI / 2 * -1;
			}
		}
		// Converted from radians to degrees to match View.setRotation.
		realAngle = realAngle * 180 / Math.PI;
		return (float) realAngle;

	}


	/**
	 * Adds a delta in degrees to rotationAngle: 350 plus 15 gives 365, which the remainder below
	 * turns into 5.
	 */
	public final void addRotation(float rotate) {
		rotationAngle = rotationAngle + rotate;
		// The remainder keeps the sign, so -370 becomes -10; values inside [-360, 360] are left as
		// they are.
		if (rotationAngle > 360 || rotationAngle < -360) {
			rotationAngle = rotationAngle % 360;
		}

	}

	protected static void onRotateBegin() {
	}

	private int moveCount = 0;

}
