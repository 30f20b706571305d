/*
 * When run, sets MyVipFragment's saveMoneySwitcher to canUseText, which MyVipDataConsumer fills
 * from saveMoney. The field is read at run time.
 */
package unnamed;

import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class SetTitleRunnable implements Runnable {
    private final MyVipFragment fragment;

    public SetTitleRunnable(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MyVipFragment fragment = this.fragment;
        fragment.saveMoneySwitcher.setText(fragment.canUseText);
    }
}
