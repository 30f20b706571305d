/*
 * Issues three membership card requests and returns each as a Single. Each method builds an
 * anonymous ParameterizedType so the response type survives erasure, and wraps it in an
 * RxApiTaskListener whose transforms return data on code 0 or throw. It then sets the request url
 * and parameters, starts the request through AsyncHttpClient and hands back that same listener for
 * callers to subscribe to. The three methods differ in url, parameters, payload type and exception
 * message.
 */
package unnamed;

import io.reactivex.Single;

import android.support.v4.util.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.main.order.data.VipActivateData;

import java.util.Map;

public final class VipCardApi {

    public static Single<MyVipCardData> getMyVipCards() {
        // The trailing braces make an anonymous subclass, which records
        // TypedResponsePojo<MyVipCardData> so LoganSquare can read it at runtime.
        ParameterizedType<TypedResponsePojo<MyVipCardData>> strategy = new ParameterizedType<TypedResponsePojo<MyVipCardData>>() {};
        RxApiTaskListener observable = new RxApiTaskListener(strategy) {
            @Override
            public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
                return parseMyVipCardData((TypedResponsePojo<MyVipCardData>) typedResponsePojo);
            }

            @Override
            public final Object onTransform(Object o) throws Throwable {
                return parseMyVipCardData((TypedResponsePojo<MyVipCardData>) o);
            }

            // A non-zero code throws with only the number as its message; for example, code 3
            // gives "3".
            private MyVipCardData parseMyVipCardData(TypedResponsePojo<MyVipCardData> typedResponsePojo) throws Throwable {
                if (typedResponsePojo.code == 0) {
                    return typedResponsePojo.data;
                } else {
                    throw new Exception(String.valueOf(typedResponsePojo.code));
                }
            }
        };
        // No parameters are set for this request; only the relative url is given.
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "MembershipCard/mine";
        // The listener must exist before execute because it is passed in to receive the response.
        // It is then returned as the Single itself.
        AsyncHttpClient.execute(builder.build(), observable).load();
        return observable;
    }

    /**
     * Sends password under the key membership_card_num_passwd and resolves to VipActivateData on
     * code 0.
     */
    public static Single<VipActivateData> activateCard(String password) {
        ParameterizedType<TypedResponsePojo<VipActivateData>> strategy = new ParameterizedType<TypedResponsePojo<VipActivateData>>() {};
        RxApiTaskListener observable = new RxApiTaskListener(strategy) {
            @Override
            public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
                return parseVipActivateData((TypedResponsePojo<VipActivateData>) typedResponsePojo);
            }

            @Override
            public final Object onTransform(Object o) throws Throwable {
                return parseVipActivateData((TypedResponsePojo<VipActivateData>) o);
            }

            // As with the card list, any non-zero code throws with the bare number as its message.
            private VipActivateData parseVipActivateData(TypedResponsePojo<VipActivateData> typedResponsePojo) throws Throwable {
                if (typedResponsePojo.code == 0) {
                    return typedResponsePojo.data;
                } else {
                    throw new Exception(String.valueOf(typedResponsePojo.code));
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("membership_card_num_passwd", password);
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Membershipcard/Activation";
        AsyncHttpClient.RequestParams requestParams = builder.setParams(params).build();
        AsyncHttpClient.execute(requestParams, observable).load();
        return observable;
    }

    /**
     * offset and shop_id are sent as given, under the keys offset and shop_id.
     */
    public static Single<PackageListData> getPackageList(String offset, String shop_id) {
        ParameterizedType<TypedResponsePojo<PackageListData>> strategy = new ParameterizedType<TypedResponsePojo<PackageListData>>() {};
        RxApiTaskListener observable = new RxApiTaskListener(strategy) {
            @Override
            public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
                return parsePackageListData((TypedResponsePojo<PackageListData>) typedResponsePojo);
            }

            @Override
            public final Object onTransform(Object o) throws Throwable {
                return parsePackageListData((TypedResponsePojo<PackageListData>) o);
            }

            // Here the message is prefixed; for example, code 3 gives "Error code 3", unlike the
            // other two methods.
            private PackageListData parsePackageListData(TypedResponsePojo<PackageListData> typedResponsePojo) throws Throwable {
                if (typedResponsePojo.code == 0) {
                    return typedResponsePojo.data;
                } else {
                    throw new Exception("Error code " + typedResponsePojo.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("offset", offset);
        params.put("shop_id", shop_id);
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Membershipcardconsume/lists";
        // The parameters are attached with setParams before build, and the returned listener is
        // the Single that callers subscribe to.
        AsyncHttpClient.execute(builder.setParams(params).build(), observable).load();
        return observable;
    }

}
