package unnamed;

import io.reactivex.functions.Consumer;

import android.view.View;

import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;

/**
 * A failed package/calendar request hides the time slots, as an empty calendar does.
 */
public final class CalendarErrorHandler implements Consumer<Throwable> {

    private final ShopDetailActivity activity;

    public CalendarErrorHandler(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ErrorReporter.report(throwable);
        activity.packageContainer.setVisibility(View.GONE);
    }
}
