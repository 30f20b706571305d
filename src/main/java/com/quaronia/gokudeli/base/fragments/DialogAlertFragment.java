/*
 * Confirm/cancel dialog fragment. The title, body, button labels, gravity and outside-touch
 * behavior come from fragment arguments. The click callbacks are public fields that the caller
 * sets on the instance. The window is created without a title and with a transparent background,
 * and onResume resizes it to 80dp narrower than the screen. Once the views are bound, updateViews
 * decides which texts and buttons appear from the title/content values and from which listeners
 * are non-null.
 */
package com.quaronia.gokudeli.base.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.Logger;

@EFragment
public class DialogAlertFragment extends DialogFragment {
	private static final String TAG = DialogAlertFragment.class.getSimpleName();

	@ViewById
	protected TextView txt_title;

	@ViewById
	protected TextView txt_content;

	@FragmentArg
	protected String title;

	@FragmentArg
	protected String content;

	@ViewById
	protected Button btn_ok;

	@ViewById
	protected Button btn_cancel;

	@FragmentArg
	protected String strPositive;

	@FragmentArg
	protected String strNegative;

	@FragmentArg
	protected boolean onlyTitle;

	@FragmentArg
	protected boolean isCanceledOnTouchOutside;

	/**
	 * These click callbacks are plain fields rather than arguments, so they must be set on the
	 * instance after it is built.
	 */
	public View.OnClickListener positiveListener;

	public View.OnClickListener negativeListener;

	/**
	 * It is called with a null view whenever the dialog is dismissed, including after either
	 * button is tapped.
	 */
	public View.OnClickListener dismissListener;

	@ViewById
	protected View divider;

	@FragmentArg
	protected int gravityId;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Window features must be requested before the dialog's content is set, which is why this
		// happens right after the dialog is created.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// isCanceledOnTouchOutside must already be read from the arguments when this runs.
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_alert, container);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// For example, on a 1080px screen at density 3, 80dp is 240px, which makes the dialog
			// 840px wide.
			int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80.0F);


			getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onClick(null);
		}
	}

	@AfterViews
	protected final void updateViews() {
		// Title and content both set shows both. A title with onlyTitle shows only the title. A
		// title without onlyTitle is shown in the content view instead of the title view. Content
		// alone hides the title. With neither, only an error is logged.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
			txt_title.setText(title);
			txt_title.setVisibility(View.VISIBLE);
			txt_content.setText(content);
		} else if (!TextUtils.isEmpty(title) && onlyTitle) {
			txt_title.setText(title);
			txt_title.setVisibility(View.VISIBLE);
			txt_content.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(title) && !onlyTitle) {
			txt_title.setVisibility(View.GONE);
			txt_content.setText(title);
		} else if (!TextUtils.isEmpty(content)) {
			txt_title.setVisibility(View.GONE);
			txt_content.setText(content);
		} else {
			Logger.error(TAG, "title == null and content == null");
		}
		// A gravityId of 0 means none was given, and the content falls back to centered
		// horizontally.
		if (gravityId != 0) {
			txt_content.setGravity(gravityId);
		} else {
			txt_content.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		if (!TextUtils.isEmpty(strPositive)) {
			btn_ok.setText(strPositive);
		}
		if (!TextUtils.isEmpty(strNegative)) {
			btn_cancel.setText(strNegative);
		}
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (positiveListener != null) {
						positiveListener.onClick(v);
					}
					// Dismissing after the callback also triggers dismissListener through
					// onDismiss.
					DialogAlertFragment.this.dismiss();
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (negativeListener != null) {
					negativeListener.onClick(v);
				}
				try {
					DialogAlertFragment.this.dismiss();
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
			}
		});

		// This reduces to negativeListener == null. For example, with only positiveListener set,
		// cancel is hidden and OK gets the two-corner background.
		boolean hideNegative =  (negativeListener == null && positiveListener== null) || (negativeListener == null && positiveListener != null);
		btn_cancel.setVisibility(hideNegative ? View.GONE : View.VISIBLE);
		//当只有确定按钮时已经占两块位置所以是两个圆角的背景
		btn_ok.setBackgroundResource(hideNegative ? R.drawable.background_dialog_button_right_two_corner : R.drawable.background_dialog_button_right_one_corner);
		// Only a negative listener without a positive one hides OK. In that case cancel takes over
		// the two-corner background, and the divider goes away.
		boolean hidePositive = negativeListener != null && positiveListener == null;
		btn_ok.setVisibility(hidePositive ? View.GONE : View.VISIBLE);
		//取消按钮如果在最左边则给最左边的背景，如果不在左边就是两个带弧度的右边背景图标
		btn_cancel.setBackgroundResource(hidePositive ? R.drawable.background_dialog_button_right_two_corner : R.drawable.background_dialog_button_left);
		divider.setVisibility(hidePositive || hideNegative ? View.GONE : View.VISIBLE);
	}

}
