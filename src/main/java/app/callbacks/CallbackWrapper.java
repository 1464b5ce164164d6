package app.callbacks;

/**
 * Holds the object that a main-menu or inventory callback works on (app.callback3.MultiCallback
 * reads its target: a TaskAdapter, a StepListener, an ActionCallback or an inventory grid screen).
 */
public class CallbackWrapper {
    public final Object target;

    public CallbackWrapper(final Object target) {
        this.target = target;
    }
}
