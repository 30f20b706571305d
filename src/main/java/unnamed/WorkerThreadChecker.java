/*
 * Returns true only for a method annotated with ThreadMode of type WORKER; AsyncHttpTask posts
 * callbacks for any other method to the main thread.
 */
package unnamed;

import com.quaronia.common.network.ThreadMode;

import java.lang.reflect.Method;

public final class WorkerThreadChecker {

    public static boolean isWorkerThread(Method method) {
        if (!method.isAnnotationPresent(ThreadMode.class)) {
            return false;
        }
        ThreadMode annotation = method.getAnnotation(ThreadMode.class);
        return annotation.value() == ThreadMode.Type.WORKER;
    }
}
