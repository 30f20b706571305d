/*
 * Submits a bank card to the server. The five card fields are built into a JSON object, encrypted
 * with RSA under the public key held on PayActivity, Base64-encoded and sent as the single
 * card_info parameter to Bankcard/Adddata. The returned listener is also the Single the caller
 * subscribes to, and its transform passes the response JSON through unchanged. If building or
 * encrypting fails, the failure is reported and returned as an error Single, and no request is
 * sent.
 */
package unnamed;

import io.reactivex.Single;

import android.util.Base64;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.gokudeli.pay.PayActivity;

import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class BankCardApi {
    public static Single<JSONObject> submitBankCard(String expireMonth, String expireYear, String cardNumber, String cvc, String bank) {
        RxJsonTaskListener listener = new RxJsonTaskListener() {
            @Override
            public final Object onTransform(Object obj) throws Throwable {
                return (JSONObject) obj;
            }
        };
        JSONObject jSONObject = new JSONObject();
        Map<String, String> hashMap = new HashMap<>();
        try {
            jSONObject.put("expire_month", expireMonth);
            jSONObject.put("expire_year", expireYear);
            jSONObject.put("card_number", cardNumber);
            jSONObject.put("cvc", cvc);
            jSONObject.put("bank", bank);
            // Card details are sent RSA-encrypted and Base64-encoded
            byte[] toBytes = jSONObject.toString().getBytes();
            RSAPublicKey rSAPublicKey = PayActivity.rsaPublicKey;
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 padding, one block holds at most the key
            // size minus 11 bytes, so the JSON text of all five fields must fit in that space.
            instance.init(1, rSAPublicKey);
            // Base64 flag 0 is Base64.DEFAULT, which wraps the encoded text with line breaks.
            hashMap.put("card_info", Base64.encodeToString(instance.doFinal(toBytes), 0));
        } catch (Exception e) {
            CrashReporter.report(e);
            return Single.error(e);
        }
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Bankcard/Adddata";
        AsyncHttpClient.execute(builder.setParams(hashMap).build(), listener).load();
        // The listener is returned as the Single, so its result arrives once the load started just
        // above completes.
        return listener;
    }
}
