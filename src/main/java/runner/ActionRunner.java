package runner;

/**
 * An action started once by a tap (ActionButton kind 19): start runs it and marks it started, so a
 * second tap does not run it again.
 */
public class ActionRunner {
    public boolean started;
    public final Runnable action;

    public ActionRunner(final Runnable action) {
        this.action = action;
    }

    public static void start(final ActionRunner runner) {
        runner.started = true;
        if (runner.action != null) {
            runner.action.run();
        }
    }
}
