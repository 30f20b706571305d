package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;

/**
 * The detail request's error consumer: ignores the error and has the activity show its network error.
 */
public final class ShopDetailRefresher implements Consumer {

	private final ShopDetailActivity activity;

	public ShopDetailRefresher(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void accept(Object t) throws Exception {
		activity.onNetworkError();
	}
}
