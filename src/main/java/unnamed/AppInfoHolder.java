/*
 * Static slot for host-supplied app, page and user data; LogAgent and PageTrackerImpl read it, so
 * provider must be set before they are used.
 */
package unnamed;

import android.content.Context;

public final class AppInfoHolder {
    public static Provider provider;

    public interface Provider {
        Context getContext();

        String getCurrentPageId();

        String getDistributeChannel();

        String getIMEI();

        String getPreviousPage();

        String getPreviousPageId();

        String getToken();

        long getUid();

        void setPreviousPage(String str);
    }
}
