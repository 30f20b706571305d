/*
 * A service connection that puts each connected binder on a blocking queue, so another thread can
 * wait for it. Disconnects do nothing, and the class itself never changes the connected flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class BinderQueueConnection implements ServiceConnection {
    public boolean connected = false;
    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        binderQueue.add(iBinder);
    }

    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
