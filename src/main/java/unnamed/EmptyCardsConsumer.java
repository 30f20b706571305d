/*
 * Switches MyVipFragment to its empty state and ignores the value it receives. It hides the card
 * scroll view, shows the empty layout and posts a sticky SetOrderIndexEvent.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.quaronia.gokudeli.data.events.SetOrderIndexEvent;
import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class EmptyCardsConsumer implements Consumer {
    private final MyVipFragment fragment;

    public EmptyCardsConsumer(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        MyVipFragment fragment = this.fragment;
        fragment.scrollView.setVisibility(View.GONE);
        fragment.emptyVipCardLayout.setVisibility(View.VISIBLE);
        // The event is sticky, so EventBus keeps it and subscribers that register later still
        // receive it.
        EventBus.getDefault().postSticky(new SetOrderIndexEvent(0, false));
    }
}
