/*
 * Drains every given LogQueue and uploads it. For each queue, items move from loggingQueue to
 * sendingQueue, are serialized, and each payload string is posted. The batch is cleared when every
 * post succeeds and returned to loggingQueue otherwise. A static lock keeps runs from overlapping,
 * even across instances.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.WorkerThread;

import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class LogSender implements Runnable {
    private static final Object LOCK = new Object();
    private Context context;
    private Map<String, LogAgent.LogQueue<?>> queues;

    public LogSender(Context context, Map<String, LogAgent.LogQueue<?>> map) {
        this.context = context;
        this.queues = map;
    }

    @Override
    public final void run() {
        try {
            // The lock is class-wide, so two senders never move or upload the same queues at the
            // same time.
            synchronized (LOCK) {
                for (Map.Entry<String, LogAgent.LogQueue<?>> entry : queues.entrySet()) {
                    sendQueue(entry.getValue());
                }
            }
        } catch (Exception e) {
            DebugLog.log("ReportMsgRunnable", "Exception occurred when sending message.");
        }
    }

    @WorkerThread
    private void sendQueue(LogAgent.LogQueue<?> logQueue) {
        boolean middleResult = true;
        LogAgent.LogQueue<?> queue = logQueue;
        List<String> toSend;
        Map params;
        try {
            try {
                while (!queue.loggingQueue.isEmpty()) {
                    ((Queue) queue.sendingQueue).offer(queue.loggingQueue.poll());
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            toSend = queue.serializeSending();
            params = queue.sender.getParams();
        } catch (Exception e) {
            // Items already moved stay in sendingQueue, and the next run serializes them together
            // with new ones.
            DebugLog.log("ReportMsgRunnable", "createFromLogs is error " + queue.sender.getName());
            return;
        }
        DebugLog.log("ReportMsgRunnable", String.format("got %s logs for %s", Integer.valueOf(toSend.size()), queue.sender.getName()));
        // An empty result sends nothing and leaves sendingQueue untouched.
        if (toSend.size() == 0) {
            return;
        }
        for (String str : toSend) {
            // Short-circuits: after the first lost connection or failed post, later strings are
            // not tried and the whole batch counts as failed. With three strings and the second
            // failing, the third is skipped and all items return to loggingQueue, so the first
            // string's items may be posted again.
            middleResult = middleResult
                    && LogUploader.isNetworkConnected(context) && LogUploader.postLog(context, str, queue.sender.getName(), params);
        }
        if (middleResult) {
            queue.sendingQueue.clear();
        } else {
            queue.moveSendingToLogging();
        }
    }
}
