// Stand-in for WorkManager's androidx.work.impl.workers.ConstraintTrackingWorker (an AAR), under the
// shrunk field names the game's code reads: b is the lock, c whether the constraints changed while the
// delegated work ran, d the future the worker's result is set on. Own code.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {

    /** The worker's result: set once, either to a value or to the outcome of another future. */
    public static class ResultFuture {
        public Object value;
        public Object source;
        public boolean done;

        /** Sets the result. */
        public synchronized boolean h(Object result) {
            if (done) {
                return false;
            }
            value = result;
            done = true;
            return true;
        }

        /** Sets the result to the outcome of the given future (a ListenableFuture). */
        public synchronized boolean j(Object future) {
            if (done) {
                return false;
            }
            source = future;
            done = true;
            return true;
        }
    }

    public final Object b = new Object();
    public volatile boolean c;
    public final ResultFuture d = new ResultFuture();
}
