/*
 * Groups a name, a Context and a Handler with a volatile running flag and an optional volatile
 * prefetch callback that other threads can read.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

public final class HandlerContext {
    public volatile boolean running;
    public Handler handler;
    public Context context;
    private String name;
    @Nullable
    public volatile ImagePrefetcher.PrefetchSource callback;

    public HandlerContext(String str, Context context, Handler handler) {
        this.running = false;
        this.name = "";
        this.name = str;
        this.context = context;
        this.handler = handler;
    }
}
