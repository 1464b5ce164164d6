// Stand-in for WorkManager's Operation: the state of an enqueued work operation.
package androidx.work;

/**
 * Lacks WorkManager's getState and getResult, and its states lack the library's toString names.
 */
public interface Operation {
    State.SUCCESS SUCCESS = new State.SUCCESS();
    State.IN_PROGRESS IN_PROGRESS = new State.IN_PROGRESS();

    abstract class State {
        State() {
        }

        public static final class SUCCESS extends State {
            SUCCESS() {
            }
        }

        public static final class IN_PROGRESS extends State {
            IN_PROGRESS() {
            }
        }

        public static final class FAILURE extends State {
            public final Throwable mThrowable;

            public FAILURE(Throwable exception) {
                this.mThrowable = exception;
            }

            public Throwable getThrowable() {
                return mThrowable;
            }
        }
    }
}
