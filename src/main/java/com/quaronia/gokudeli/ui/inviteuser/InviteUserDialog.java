/*
 * Bottom-sheet dialog that shows an invite image and passes it to a share channel. initViews reads
 * the saved locale and shows one of two layouts. It fills the foreign view with inviteCode and,
 * outside "ja", also fills the domestic view from qrCodeUri. Each button goes through
 * onShareOptionClick to share. share picks a view as the image source and runs a Single on the io
 * scheduler. The Single's result goes to FileShareConsumer and its errors to ShareErrorConsumer.
 * qrCodeUri and inviteCode come from fragment arguments and must be set before initViews runs.
 */
package com.quaronia.gokudeli.ui.inviteuser;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.ui.AbsBottomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.CrashReporter;
import unnamed.ShareService;
import unnamed.ForeignShareImageSource;
import unnamed.DomesticShareImageSource;
import unnamed.ShareErrorConsumer;
import unnamed.FileShareConsumer;
import unnamed.MultiLanguageUtil;
import unnamed.ToastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@EFragment
public class InviteUserDialog extends AbsBottomDialog {
	public final static String TAG = InviteUserDialog.class.getSimpleName();
	/**
	 * Parsed into a Uri for the domestic QR image; outside the "ja" locale initViews parses it
	 * without checking for empty.
	 */
	@FragmentArg
	protected String qrCodeUri;
	@FragmentArg
	protected String inviteCode;

	@ViewById
	RelativeLayout domesticLayout;
	@ViewById
	RelativeLayout foreignLayout;

	@ViewById
	InviteUserShareForeignView foreignShareView;
	@ViewById
	InviteUserShareDomesticView domesticShareView;

	/**
	 * Created in initViews and shown at the start of every share; within this class it is
	 * dismissed only when share throws.
	 */
	public ProgressDialog progressDialog;

	@AfterViews
	public final void initViews() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.loading));

		MultiLanguageUtil.getInstance();
		// The comparison is case-sensitive, so only the exact saved value "ja" selects the foreign
		// layout.
		if ("ja".equals(MultiLanguageUtil.getSavedLocale())) {
			domesticLayout.setVisibility(View.GONE);
			foreignLayout.setVisibility(View.VISIBLE);
			foreignShareView.setData(inviteCode);
		} else {
			domesticLayout.setVisibility(View.VISIBLE);
			foreignLayout.setVisibility(View.GONE);
			domesticShareView.setData(Uri.parse(qrCodeUri));
			foreignShareView.setData(inviteCode); // Facebook and LINE share this view's image
		}
	}

	@Click
	public final void onShareOptionClick(View view) {
		// The WeChat buttons share the domestic QR view, and the Facebook and LINE buttons share
		// the foreign code view; the LINE button passes ShareChannelType.LINK. Tapping the root
		// backdrop or cancel dismisses the dialog, and any other id, including tv_share_twitter
		// which is also wired here, does nothing.
		switch (view.getId()) {
		case R.id.tv_share_wechat:
			share(false, ShareChannelType.WECHAT_CONTACTS);
			break;
		case R.id.tv_share_friends:
			share(false, ShareChannelType.WECHAT_MOMENT);
			break;
		case R.id.tv_share_facebook:
			share(true, ShareChannelType.FACEBOOK);
			break;
		case R.id.tv_share_line:
			share(true, ShareChannelType.LINK);
			break;
		case R.id.dialog_root:
			dismiss();
			break;
		case R.id.tv_share_cancel:
			dismiss();
			break;
		default:
			break;
		}

	}

	private void share(final boolean isShareForeign, final ShareChannelType shareChannelType) {

		progressDialog.show();
		// The activity comes from the application's current activity rather than this fragment and
		// is handed to FileShareConsumer for the share itself.
		final Activity activity = GoKuApplication.getApplication().getCurrentActivity();

		try {

			// reload the QR code image if it has not been shown yet
			if (!domesticShareView.imageLoaded.get() && !TextUtils.isEmpty(qrCodeUri)) {
				// setData starts an asynchronous Fresco fetch and returns before the image is
				// shown.
				domesticShareView.setData(Uri.parse(qrCodeUri));
			}

			// Both branches build the Single the same way: the source work and disposal run on the
			// io scheduler, and results arrive on the main thread so the consumers can touch
			// views.
			Single requestFileSingle;
			if (!isShareForeign) {
				requestFileSingle = Single.create(new DomesticShareImageSource(domesticShareView))
						.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
			} else {
				requestFileSingle = Single.create(new ForeignShareImageSource(foreignShareView))
						.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
			}

			// Subscribing starts the work: FileShareConsumer receives the channel and activity for
			// the success path, and shareCallback handles errors. The returned Disposable is not
			// kept.
			requestFileSingle.subscribe(new FileShareConsumer(this, shareChannelType, activity), this.shareCallback);

		} catch (final Exception e) {
			progressDialog.dismiss();
			CrashReporter.report(e);
			showToast(R.string.share_error);
		}

	}

	/**
	 * Field initializers run at construction, so this consumer exists before any click reaches
	 * share even though it is declared below it.
	 */
	private Consumer shareCallback = new ShareErrorConsumer(this);

	/**
	 * onFailure shows the error message while onError shows the cancel message. getContext returns
	 * the host activity, which is null once the fragment is detached.
	 */
	public ShareService.ShareCallback shareListener = new ShareService.ShareCallback() {

		@Override
		public final void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
			ToastHelper.makeText(getActivity(), R.string.share_suc, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void onFailure(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
			ToastHelper.makeText(getActivity(), R.string.share_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
			ToastHelper.makeText(getActivity(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final Context getContext() {
			return getActivity();
		}
	};

	/**
	 * Skips the toast when the fragment has no context, for example after it has been detached.
	 */
	public void showToast(int resId) {
		Context context = getContext();
		if (context != null) {
			ToastHelper.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}

}
