/*
 * Forwards a click on the add-card item to that item's addClickListener, and does nothing when
 * none is set.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.pay.view.AddCardItemView;

public final class AddCardClickListener implements View.OnClickListener {
	private final AddCardItemView view;

	public AddCardClickListener(AddCardItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.addClickListener != null) {
			view.addClickListener.addClick();
		}
	}
}
