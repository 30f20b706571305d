/*
 * Forwards a click on a bank card item to its clickListener's clickBankCard, passing the card
 * view; ignored without a listener.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.pay.view.CardItemView;

public final class CardClickListener implements View.OnClickListener {

	private final CardItemView card;

	public CardClickListener(CardItemView view) {
		this.card = view;
	}

	@Override
	public final void onClick(View v) {
		if (card.clickListener != null) {
			card.clickListener.clickBankCard(card);
		}
	}
}
