package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;

/**
 * Ignores the emitted value and asks the activity to update its current page.
 */
public final class ShopDetailRefresher implements Consumer {

	private final ShopDetailActivity activity;

	public ShopDetailRefresher(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void accept(Object t) throws Exception {
		activity.updateCurrentPage();
	}
}
