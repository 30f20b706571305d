/*
 * When run, sets MyVipFragment's canUseSwitcher to saveMoneyText, which MyVipDataConsumer fills
 * from dayInterval. The field is read at run time.
 */
package unnamed;

import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class SetCountRunnable implements Runnable {
    private final MyVipFragment fragment;

    public SetCountRunnable(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MyVipFragment fragment = this.fragment;
        fragment.canUseSwitcher.setText(fragment.saveMoneyText);
    }
}
