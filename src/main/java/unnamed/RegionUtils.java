/*
 * normalizeProvince strips administrative suffixes from Chinese province names. getCountryCode
 * reads a two-letter ISO country code from the SIM and, on phones that are not CDMA, falls back to
 * the network code.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 地域操作ユーティリティクラス
 * Thread Safe Implementation,
 */
public final class RegionUtils {
    private static double earthRadius = 6378.137;

    /**
     * Remove province name's additional chars.
     *
     * @param sourceProvince source province name
     * @return normalized province name
     */
    public static String normalizeProvince(String sourceProvince) {
        String targetProvinceName = sourceProvince;
        // Only the first matching rule applies, in the order 省, 市, 自治区, 特别行政区. For example 广东省
        // becomes 广东 and 北京市 becomes 北京. Null or empty input is returned as is.
        if (!TextUtils.isEmpty(sourceProvince)) {
            if (sourceProvince.contains("省")) {
                targetProvinceName = sourceProvince.replace("省", "");
            } else if (sourceProvince.contains("市")) {
                targetProvinceName = sourceProvince.replace("市", "");
            } else if (sourceProvince.contains("自治区")) {
                // The five listed autonomous regions map to fixed short names, since their full
                // names carry varying extra text. Any other name containing 自治区 is returned
                // unchanged.
                if (sourceProvince.contains("内蒙古")) {
                    targetProvinceName = "内蒙古";
                } else if (sourceProvince.contains("宁夏")) {
                    targetProvinceName = "宁夏";
                } else if (sourceProvince.contains("广西")) {
                    targetProvinceName = "广西";
                } else if (sourceProvince.contains("新疆")) {
                    targetProvinceName = "新疆";
                } else if (sourceProvince.contains("西藏")) {
                    targetProvinceName = "西藏";
                }
            } else if (sourceProvince.contains("特别行政区")) {
                // For example, 香港特别行政区 becomes 香港.
                targetProvinceName = sourceProvince.replace("特别行政区", "");
            }
        }
        return targetProvinceName;
    }

    /**
     * get SIM using country code.
     */
    public static String getCountryCode(Context context) {
        String simCountry;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simCountry = tm.getSimCountryIso();
            // The code is lower-cased with Locale.US so the result does not depend on the device
            // locale.
            if (simCountry != null && simCountry.length() == 2) { // SIMのCountry Codeが正しく入手できれば、
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    // get from Network Country Code
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        // Null is returned when neither code is a two-letter value, or when any call throws, for
        // example when getSystemService gives no TelephonyManager.
        return null;
    }
}
