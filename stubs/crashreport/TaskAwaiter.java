// Stand-in for Firebase Crashlytics' internal task waiter (Utils.awaitEvenIfOnMainThread, shrunk
// and moved to this package by R8): blocks until a Play services Task completes, at most a few
// seconds, then gives its result. Own code.
package crashreport;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    private static final long TIMEOUT_MS = 4000L;

    private TaskAwaiter() {
    }

    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException, ExecutionException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!task.isComplete()) {
            if (System.currentTimeMillis() >= end) {
                throw new TimeoutException();
            }
            Thread.sleep(5L);
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
