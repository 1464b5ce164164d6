// Stand-in for the AndroidX helper that closes an executor (relocated as app.fonts.ExecutorCloser):
// shuts it down and waits for its tasks to end.
package app.fonts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorCloser {
    private ExecutorCloser() {
    }

    public static void close(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1L, TimeUnit.DAYS)) {
                // keeps waiting until the tasks have ended
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
