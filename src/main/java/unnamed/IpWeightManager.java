/*
 * Keeps an integer weight per ip in a static concurrent map and uses it to choose among candidate
 * ips. decreaseIpWeight lowers an ip's weight by one and forgets the ip once the weight reaches
 * zero.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理ip列表的权重
 */
public class IpWeightManager {

    private static final String TAG = IpWeightManager.class.getSimpleName();
    private static final Map<String, Integer> ipWeights = new ConcurrentHashMap<>(8, 0.9f, 1);

    /**
     * 从列表中选择权重最高的ip
     *
     * @param ips ip列表
     */
    public static String pickBestIp(List<String> ips) {
        // maxWeight starts at 0, so only listed ips with a positive stored weight can win. Ties
        // keep the earlier ip, and the result is empty when none qualifies or the list is null.
        int maxWeight = 0;
        String ip = "";

        try {
            for (String ip2 : ips) {
                if (ip2 == null || !ipWeights.containsKey(ip2)) {
                    continue;
                }

                int weight = ipWeights.get(ip2);

                // A weight of 5 is returned at once; otherwise, for weights a:3 and b:4, the loop
                // ends with b.
                if (weight == 5) {
                    return ip2;
                }

                if (weight > maxWeight) {
                    maxWeight = weight;
                    ip = ip2;
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }

        return ip;
    }

    /**
     * 为ip减去1的权重
     */
    public static void decreaseIpWeight(String ip) {

        Logger.debug(TAG, "decreaseIpWeight: " + ip);

        try {
            if (!TextUtils.isEmpty(ip) && ipWeights.containsKey(ip)) {
                int weight = ipWeights.get(ip) - 1;

                // Example: weight 1 drops to 0 and the ip is removed rather than stored with zero.
                if (weight <= 0) {
                    ipWeights.remove(ip);
                } else {
                    ipWeights.put(ip, weight);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
