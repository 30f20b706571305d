/*
 * Click handler that switches the main activity to a tab; each instance is bound to the one tab
 * index given at construction.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.MainActivity;

public final class TabClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final int tabIndex;

    public TabClickListener(MainActivity mainActivity, int tabIndex) {
        this.mainActivity = mainActivity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        mainActivity.selectTab(tabIndex);
    }
}
