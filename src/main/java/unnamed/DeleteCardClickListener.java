/*
 * Forwards a click on a card's delete control to its clickListener's deleteBankCard, passing the
 * card view; ignored without a listener.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.pay.view.CardItemView;

public final class DeleteCardClickListener implements View.OnClickListener {

	private final CardItemView card;

	public DeleteCardClickListener(CardItemView view) {
		this.card = view;
	}

	@Override
	public final void onClick(View v) {
		if (card.clickListener != null) {
			card.clickListener.deleteBankCard(card);
		}
	}

}
