/*
 * Contract for a network job that runs and takes a listener, plus a provider that supplies a
 * Context and a proxy for each URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quaronia.common.network.AsyncNetworkListener;

import java.net.Proxy;

public interface NetworkTask {

    interface ProxyProvider {
        Context getContext();

        Proxy getProxy(Uri uri);
    }

    void execute();

    void setListener(AsyncNetworkListener listener);
}
