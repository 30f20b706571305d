/*
 * Click handler for the home VIP entry: a logged-in user goes to the VIP purchase screen and
 * anyone else goes to the login screen, both started from the fragment's host activity.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.vip.BuyVipActivity_;

public final class HomeVipClickListener implements View.OnClickListener {
    private final HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        HomeFragment me = fragment;
        // Login state is read on each click, not when the listener is created.
        if (MainActivity.isLogin()) {
            BuyVipActivity_.intent(me.getActivity()).start();
        } else {
            LoginActivity_.intent(me.getActivity()).start();
        }
    }

    public HomeVipClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
