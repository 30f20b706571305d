/*
 * Click handler bound to one option of a ListSelectView; each tap reports the fixed value it was
 * created with through notifySelected.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.home.view.ListSelectView;

public final class ListSelectClickListener implements View.OnClickListener {
    private final ListSelectView view;
    private final String value;

    public ListSelectClickListener(ListSelectView view, String value) {
        this.view = view;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        view.notifySelected(value);
    }
}
