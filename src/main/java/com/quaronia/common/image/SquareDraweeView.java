/*
 * Forces a 1:1 aspect ratio in each of its three constructors, so Fresco derives one side of the
 * view from the other; image loading is inherited unchanged from RemoteDraweeView.
 */
package com.quaronia.common.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 方形图片
 *
 */
public class SquareDraweeView extends RemoteDraweeView {


	public SquareDraweeView(Context context) {
		super(context);
		setAspectRatio(1.0f);
	}

	public SquareDraweeView(Context context, AttributeSet a) {
		super(context, a);
		setAspectRatio(1.0f);
	}

	public SquareDraweeView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		setAspectRatio(1.0f);
	}

}
