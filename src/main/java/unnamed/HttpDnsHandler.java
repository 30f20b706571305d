/*
 * Android Handler that runs each message on its Looper's thread by passing it, with the manager,
 * to HttpDnsManager.handleDnsMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HttpDnsHandler extends Handler {

    final HttpDnsManager manager;

    public HttpDnsHandler(HttpDnsManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        HttpDnsManager.handleDnsMessage(manager, msg);
    }
}
