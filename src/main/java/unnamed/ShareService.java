/*
 * isSupported tells whether a share channel can be used, and share takes a request and reports
 * back through ShareCallback. The callback separates success, failure and error outcomes and
 * supplies the Context.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

public interface ShareService {

    interface ShareCallback {

        void onSuccess(ShareChannelType type, ShareRequest data);

        void onFailure(ShareChannelType type, ShareRequest data, Throwable error);

        void onError(ShareChannelType type, ShareRequest data, Throwable error);

        Context getContext();
    }

    void share(ShareRequest entry, ShareCallback callback);

    boolean isSupported(ShareChannelType channel);
}
