/*
 * Turns a URL's stream into a result on a worker thread and may throw.
 */
package unnamed;

import android.support.annotation.WorkerThread;

import java.io.InputStream;

public interface StreamHandler<T> {

    @WorkerThread
    T onStream(String url, InputStream stream) throws Throwable;
}
