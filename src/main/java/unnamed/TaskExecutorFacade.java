package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutorFacade extends BaseTaskExecutor {

    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile TaskExecutorFacade sInstance;

    /*
     * Diverts to TaskExecutorFacade.getInstance() to delegate method calls
     * to the proper Executor.
     */
    @NonNull
    private static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Looks up the singleton on every call, so the executor current at that moment runs
            // the command.
            TaskExecutorFacade.getInstance().postToMainThread(command);
        }
    };

    /*
     * Diverts to TaskExecutorFacade.getInstance() to delegate method calls
     * to the proper Executor.
     */
    @NonNull
    private static final Executor sDiskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskExecutorFacade.getInstance().executeOnDiskIo(command);
        }
    };

    /*
     * The task executor that will be used by default
     */
    @NonNull
    private BaseTaskExecutor mDefaultTaskExecutor;

    /*
     * The task executor that's currently in use
     */
    @NonNull
    public BaseTaskExecutor mTaskExecutor;

    /*
     * Init controller with StandardTaskExecutor()
     */
    private TaskExecutorFacade() {
        mDefaultTaskExecutor = new StandardTaskExecutor();
        // Both start as the same instance; mTaskExecutor is public and may be reassigned.
        mTaskExecutor = mDefaultTaskExecutor;
    }

    @NonNull
    public static TaskExecutorFacade getInstance() {
        // Fast path without the lock once the instance exists.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutorFacade.class) {
            // Second check under the lock so threads racing on first use create only one instance.
            if (sInstance == null) {
                sInstance = new TaskExecutorFacade();
            }
        }
        return sInstance;
    }

    @Override
    public final void executeOnDiskIo(Runnable runnable) {
        // Forwards to whichever executor is current at call time.
        mTaskExecutor.executeOnDiskIo(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        mTaskExecutor.postToMainThread(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return mTaskExecutor.isMainThread();
    }
}
