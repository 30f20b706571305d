/*
 * Scrollable view that shows a highlighted invite description and a circular image loaded from a
 * Uri; the dialog passes its QR code Uri. setData fetches the decoded image through Fresco's
 * pipeline and copies the bitmap into the view on the main thread. It then sets imageLoaded, which
 * InviteUserDialog checks before sharing. getPhotoName derives a short name from the Uri given to
 * the latest setData call.
 */
package com.quaronia.gokudeli.ui.inviteuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.gokudeli.R;
import com.quaronia.ui.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CardNumberFormatter;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * 用户分享组合View
 */

public class InviteUserShareDomesticView extends ScrollView {
	private TextView descriptionText;
	private CircleImageView codeImage;

	private Uri photoUri;
	/**
	 * Stays false until a bitmap has been set; a failed fetch or a missing or recycled bitmap
	 * leaves it false, so the dialog fetches again on share.
	 */
	public AtomicBoolean imageLoaded = new AtomicBoolean(false);

	public InviteUserShareDomesticView(Context context) {
		super(context);
		init(context);
	}

	public InviteUserShareDomesticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InviteUserShareDomesticView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public InviteUserShareDomesticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Called by every constructor: inflates the layout as this view's child and then looks up its
	 * views. The description is built from two string resources and a color by
	 * CardNumberFormatter.highlightText.
	 */
	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		LayoutInflater.from(context).inflate(R.layout.view_share_invite_user_domestic, this);
		descriptionText = (TextView) findViewById(R.id.tv_invite_des);
		codeImage = (CircleImageView) findViewById(R.id.civ_code);
		String part1 = getResources().getString(R.string.invite_user_text);
		String part2 = getResources().getString(R.string.invite_user_text_coupon);
		SpannableString spannableString = CardNumberFormatter.highlightText(getResources().getColor(R.color.color_ff2c37), part1, part2);
		descriptionText.setText(spannableString);
	}

	/**
	 * Each call starts a new fetch. photoUri is stored before the fetch, so getPhotoName reflects
	 * this call even while the image is still loading.
	 */
	public void setData(@NonNull Uri photoUri) {
		this.photoUri = photoUri;
		final CircleImageView image = codeImage;

		final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(photoUri);
		requestBuilder.setProgressiveRenderingEnabled(true);
		final ImageRequest request = requestBuilder.build();

		// Fresco's UI-thread executor delivers the callbacks on the main thread, so setImageBitmap
		// can touch the view directly.
		Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
			@Override
			protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				if (dataSource != null && dataSource.hasResult()) {
					final CloseableReference<CloseableImage> ref = dataSource.getResult();
					if (ref != null) {
						// The reference from getResult must be closed by the caller; the clone is
						// a second handle, and the finally block closes both so the pipeline can
						// release the image.
						CloseableReference<CloseableImage> clonedRef = ref.clone();
						try {
							CloseableBitmap bitmapImage = (CloseableBitmap) clonedRef.get();
							final Bitmap underlyingBitmap = bitmapImage.getUnderlyingBitmap();

							if (underlyingBitmap != null && !underlyingBitmap.isRecycled()) {
								// The pipeline's bitmap is tied to the references closed just
								// below, so the view is given its own immutable ARGB_8888 copy.
								image.setImageBitmap(underlyingBitmap.copy(Bitmap.Config.ARGB_8888, false));
								imageLoaded.set(true);
							}
						} finally {
							ref.close();
							clonedRef.close();
						}
					}
				}
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				// load failures are ignored
			}

		}, UiThreadImmediateExecutorService.getInstance());
	}

	/**
	 * Requires setData first, since a null photoUri makes toString throw NullPointerException.
	 * Base64 writes 4 characters per 3 bytes: "nice_" plus a 10-character Uri is 15 bytes and
	 * exactly 20 characters. Longer Uris are cut to 20, so the name depends only on the first 10
	 * bytes of the Uri string.
	 */
	public String getPhotoName() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("nice").append('_');
		stringBuilder.append(photoUri.toString());
		String output = Base64.encodeToString(stringBuilder.toString().getBytes(), Base64.NO_WRAP);
		return (output.length() > 20) ? output.substring(0, 20) : output;
	}
}
