/*
 * Base for payment methods: each subclass gets a context and a payment and implements pay().
 * Outcomes go through one listener held in a static field that all strategies share.
 */
package unnamed;

import android.content.Context;

import com.quaronia.gokudeli.pay.data.Payment;

public abstract class PayStrategy {

	protected static PayListener listener;

	protected Context context;
	protected Payment payment;

	public PayStrategy(Context context, Payment payment) {
		this.context = context;
		this.payment = payment;
	}

	public static void setListener(PayListener listener) {
		PayStrategy.listener = listener;
	}

	public abstract void pay();

	public interface PayListener {

		void paySuccess(int resId);

		void payCancel(int resId);

		void payFail(int resId);

	}
}
