/*
 * Runs an Alipay payment off the main thread and reports its outcome to the listener shared by all
 * PayStrategy subclasses. pay() first builds a handler on the context's main looper. It then
 * starts a thread that calls PayTask.payV2 with the payment string and posts the result map as
 * message 1. The handler wraps that map in PayResult and maps its status to success, cancel or
 * fail.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.data.Payment;

import java.util.Map;

public final class AlipayStrategy extends PayStrategy {

	public AlipayStrategy(Context context, Payment payment) {
		super(context, payment);
	}

	Handler handler;

	@SuppressLint("HandlerLeak")
	@Override
	public final void pay() {
		handler = new Handler(context.getMainLooper()) {
			@Override
			public final void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:

					@SuppressWarnings("unchecked")
					Map<String, String> orderResult = (Map<String, String>) msg.obj;
					PayResult payResult = new PayResult(orderResult);
					String resultStatus = payResult.resultStatus;

					// 判断resultStatus 为9000则代表支付成功
					if (listener != null) {
						// Any status other than the two matched here, including a null one, counts
						// as failure.
						if (TextUtils.equals(resultStatus, "9000")) {
							// 支付成功
							listener.paySuccess(R.string.pay_success);
						} else if (TextUtils.equals(resultStatus, "6001")) {
							// 支付取消
							listener.payCancel(R.string.pay_cancel);
						} else {
							// 支付失败
							listener.payFail(R.string.pay_fail);
						}
					}
				default:
					break;
				}
			}
		};

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// The context is cast to Activity, so this strategy needs an Activity context.
				PayTask alipay = new PayTask((Activity) context);
				Map<String, String> result = alipay.payV2(payment.payStr, true);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
