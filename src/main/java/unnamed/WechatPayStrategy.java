/*
 * Pays through the WeChat SDK. pay() reports failure when WeChat is not installed; otherwise it
 * fills a PayReq from the payment's fields, registers the app id and sends the request. The
 * outcome arrives separately through the static onWechatResponse, which reports to the listener
 * that all strategies share.
 */
package unnamed;

import android.content.Context;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.data.Payment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WechatPayStrategy extends PayStrategy {

	private final IWXAPI api;
	private PayReq request;

	public WechatPayStrategy(Context context, Payment payment) {
		super(context, payment);
		api = WXAPIFactory.createWXAPI(context, null);
	}

	@Override
	public final void pay() {

		if (!api.isWXAppInstalled()) {
			if (listener != null) {
				listener.payFail(R.string.no_install_weixin);
			}
		} else {
			request = new PayReq();
			request.appId = payment.appId;
			request.partnerId = payment.partnerId;
			request.prepayId = payment.prepayId;
			request.packageValue = payment.packageName;
			request.nonceStr = payment.nonceStr;
			request.timeStamp = payment.timestamp;
			request.sign = payment.sign;

			// 将该app注册到微信
			api.registerApp(payment.appId);

			api.sendReq(request);
		}
	}

	/**
	 * 微信支付结果的回调
	 */
	public static void onWechatResponse(BaseResp resp) {
		if (listener != null) {
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				// Error code 0 reports success, -2 cancel and -1 failure. Any other code, and any
				// response that is not a pay response, reports nothing.
				switch (resp.errCode) {
				case -1:
					listener.payFail(R.string.pay_fail);
					break;
				case -2:
					listener.payCancel(R.string.pay_cancel);
					break;
				case 0:
					listener.paySuccess(R.string.pay_success);
					break;

				default:
					break;
				}
			}
		}
	}
}
