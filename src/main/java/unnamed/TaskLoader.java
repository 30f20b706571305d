/*
 * Contract for a loader bound to a listener that loads with or without a refresh.
 */
package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

public interface TaskLoader<T, R extends AsyncHttpTaskListener<T>> {
    void setAsyncHttpTaskListener(R listener);

    R load();

    R load(boolean refresh);
}
