/*
 * Checks how the pay screen reacts to the answers of the Alipay and WeChat Pay SDKs under
 * Robolectric. payScreen signs in a new user, opens the pay screen for a one-day JPY plan and
 * waits for its two pay methods; payAndWaitForToast presses pay and waits for a given toast. The
 * Alipay test reaches into the strategy's private handler to post result maps shaped like the
 * SDK's. The WeChat test builds a PayResp bundle, sends it through the SDK's own channel, and
 * starts WXPayEntryActivity with the intent that was recorded.
 */
package com.quaronia.gokudeli.pay;

import static com.quaronia.gokudeli.pay.PayFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.pay.data.Payment;
import com.quaronia.gokudeli.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlipayStrategy;
import unnamed.PayStrategy;

/** The answers of the Alipay and WeChat Pay SDKs, as they give them, reach the pay screen and are told apart. */
@RunWith(HostRunner.class)
public class PayAnswerTest {

    /**
     * Today's date without zero padding, in the d-M-yyyy form passed as both the start time and
     * the end time.
     */
    private static final String TODAY = new SimpleDateFormat("d-M-yyyy").format(new Date());

    private static PayActivity_ payScreen() throws Exception {
        PayFlow.signInNewUser();
        PayActivity_ pay = Robolectric.buildActivity(PayActivity_.class, PayActivity_.intent(RuntimeEnvironment.getApplication())
                .withPrice("980").withTimeInterval("1").withTotalTimeInterval("1").withUnit("JPY").withMembershipCardId("1")
                .withStartTime(TODAY).withEndTime(TODAY).get()).setup().get();
        // Without a saved card, the screen lists only two methods.
        waitFor(() -> pay.payMethods.size() == 2);
        return pay;
    }

    private static void payAndWaitForToast(PayActivity_ pay, int message) throws Exception {
        // The reset keeps a toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> pay.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayResultStatusMapsToPaidCancelledOrFailed() throws Exception {
        PayActivity_ pay = payScreen();
        // The first method, alipay, is selected without any tap.
        assertEquals("alipay", pay.selectedPayType);
        // the real SDK, with no Alipay app on this host, answers with a failure code
        payAndWaitForToast(pay, R.string.pay_fail);

        Payment payment = new Payment();
        payment.payStr = "app_id=stand-in";
        // A second strategy is built here, and setListener(pay) makes the pay screen the receiver
        // of its results.
        AlipayStrategy alipay = new AlipayStrategy(pay, payment);
        PayStrategy.setListener(pay);
        alipay.pay();
        // Its own pay() adds the second toast; waiting for it means that answer is handled before
        // the hand-made results are posted.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The handler field is private, so reflection fetches it; message what = 1 carries a
        // result map the way payV2's answer would.
        Field handler = AlipayStrategy.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(alipay)).obtainMessage(1, sdkResult("6001")).sendToTarget();
        // Idling runs the posted message: status "6001" maps to pay_cancel and leaves the screen
        // open, while "9000" below opens the success alert.
        ShadowLooper.idleMainLooper();
        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        ((Handler) handler.get(alipay)).obtainMessage(1, sdkResult("9000")).sendToTarget();
        ShadowLooper.idleMainLooper();
        // The success answer shows an alert dialog fragment tagged fragment_alert, with
        // pay_success as its text.
        DialogFragment paid = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals(pay.getString(R.string.pay_success), ((TextView) paid.getDialog().findViewById(R.id.txt_content)).getText().toString());
    }

    /** The map PayTask.payV2 returns. */
    private static Map<String, String> sdkResult(String resultStatus) {
        // Only resultStatus varies between calls; result and memo are empty strings.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    @Test
    public void wechatPayAnswerReachesThePayScreenThroughItsEntry() throws Exception {
        PayActivity_ pay = payScreen();
        ListView methods = pay.findViewById(R.id.list_pay);
        // Selects the second method, WeChat Pay; with no WeChat app on this host, paying shows
        // no_install_weixin.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);
        payAndWaitForToast(pay, R.string.no_install_weixin);

        PayResp answer = new PayResp();
        // -2 is the SDK's ERR_USER_CANCEL value, which is expected to map to pay_cancel.
        answer.errCode = -2;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The args target WXPayEntryActivity in this app's package, and the bundle carries the
        // token key entry that is sent with the answer.
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The shadow application records the intent that send() starts instead of launching it, so
        // the test takes that intent and feeds it to WXPayEntryActivity by hand.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The reset leaves only the entry activity's toast to be checked.
        ShadowToast.reset();
        Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup();
        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
    }
}
