/*
 * Scrollable view that shows the same highlighted invite description as the domestic view, plus
 * the invitation code as text. setData stores the code and displays it, and getPhotoName builds a
 * Base64 name from the stored code.
 */
package com.quaronia.gokudeli.ui.inviteuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import io.reactivex.annotations.NonNull;

import unnamed.CardNumberFormatter;
import unnamed.MultiLanguageUtil;
import unnamed.PrefsHelper;

/**
 * 用户分享组合View
 */

public class InviteUserShareForeignView extends ScrollView {
	private TextView descriptionText;
	private TextView invitationCodeText;
	private String invitationCode;

	public InviteUserShareForeignView(Context context) {
		super(context);
		init(context);
	}

	public InviteUserShareForeignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InviteUserShareForeignView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public InviteUserShareForeignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		LayoutInflater.from(context).inflate(R.layout.view_share_invite_user_foreign, this);
		descriptionText = (TextView) findViewById(R.id.tv_invite_des);
		invitationCodeText = (TextView) findViewById(R.id.tv_invitatio_code);

		MultiLanguageUtil.getInstance();
		// This check ignores case, unlike InviteUserDialog's exact "ja" test; in that locale the
		// code's text size becomes 14 scaled pixels.
		String prefsLocale = PrefsHelper.orDefault(MultiLanguageUtil.getSavedLocale(), "");
		if (prefsLocale.equalsIgnoreCase("ja")) {
			invitationCodeText.setTextSize(14);
		}

		String part1 = getResources().getString(R.string.invite_user_text);
		String part2 = getResources().getString(R.string.invite_user_text_coupon);
		SpannableString spannableString = CardNumberFormatter.highlightText(getResources().getColor(R.color.color_ff2c37), part1, part2);
		descriptionText.setText(spannableString);
	}

	/**
	 * The code is kept for getPhotoName as well as shown.
	 */
	public void setData(@NonNull String invitationCode) {
		this.invitationCode = invitationCode;
		invitationCodeText.setText(invitationCode);
	}

	/**
	 * Unlike the domestic view, the result is not truncated, so its length grows with the code.
	 * For example, a 7-character ASCII code makes 12 bytes with "nice_", giving 16 characters.
	 * Before setData the code is null, and StringBuilder appends it as the text "null".
	 */
	public String getPhotoName() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("nice").append('_');
		stringBuilder.append(invitationCode);
		return Base64.encodeToString(stringBuilder.toString().getBytes(), Base64.NO_WRAP);
	}
}
