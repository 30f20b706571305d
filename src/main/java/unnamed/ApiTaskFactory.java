/*
 * Builds the network task for a request by wrapping the request parameters in an AsyncApiTask2,
 * attaching the caller's listener and returning the task.
 */
package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.gokudeli.base.network.AsyncApiTask2;

public class ApiTaskFactory implements AsyncHttpClient.TaskFactory {
    @Override
    public final <T extends AsyncHttpTaskListener<R>, R> TaskLoader execute(AsyncHttpClient.RequestParams request, T listener) {
        TaskLoader task = new AsyncApiTask2<>(request);
        task.setAsyncHttpTaskListener(listener);
        return task;
    }
}
