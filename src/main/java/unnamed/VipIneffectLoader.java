/*
 * Starts the "Membershipcard/ineffect" request and returns its result as a Single of
 * VipIneffectData. An anonymous RxApiTaskListener unwraps the payload and fails on a non-zero
 * code. Each call builds and loads its own request before returning that listener.
 */
package unnamed;

import io.reactivex.Single;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.VipIneffectData;

public final class VipIneffectLoader {
    private static final String VIP_INEFFECT = "Membershipcard/ineffect";

    public static Single<VipIneffectData> fetchVipIneffect() {
        // The empty anonymous ParameterizedType subclass is what keeps
        // TypedResponsePojo<VipIneffectData> readable for parsing at runtime.
        RxApiTaskListener listener = new RxApiTaskListener(new ParameterizedType<TypedResponsePojo<VipIneffectData>>() {

        }) {
            @Override
            public final Object onTransform(Object rawResponse) throws Throwable {
                return extractData((TypedResponsePojo<VipIneffectData>) rawResponse);
            }

            @Override
            public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
                return extractData((TypedResponsePojo<VipIneffectData>) rawResponse);
            }

            private VipIneffectData extractData(TypedResponsePojo<VipIneffectData> rawData) throws Throwable {
                // A code of 7, say, fails the Single with an Exception whose message is "Error
                // code 7".
                if (rawData.code != 0) {
                    throw new Exception("Error code " + rawData.code);
                }
                return rawData.data;
            }
        };
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = VIP_INEFFECT;
        // The request is loaded before the listener is returned, so callers receive a Single whose
        // request has already been started.
        AsyncHttpClient.execute(builder.build(), listener).load();
        return listener;
    }
}
