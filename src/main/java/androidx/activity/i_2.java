package androidx.activity;

/**
 * A small game task that the shrinker placed in this package (it is not part of the activity
 * library): b is the object it works on, a the call site's number. Kind 9 completes a background
 * task on the main thread; otherwise a listener target (or a StageCallback's listener) is completed.
 */
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    /** The same task with its arguments the other way round (a status code and its receiver). */
    public i_2(int kind, Object target) {
        this(target, kind);
    }

    @Override
    public void run() {
        Object target = this.b;
        switch (this.a) {
            case 9:
                // The main-thread half of GameHelper.runInBackground: the background task has run
                // its update, so it is now completed.
                ((app.text.Completable) ((app.tasks.DispatchTask) target).first).onComplete();
                break;
            default:
                // A bar's fill has ended (common/StageCallback kinds 0 and 7: LevelUpBar.animate,
                // DollSlot.animateProgress): its listener, the chain's next step, is completed.
                if (target instanceof com.torrono.beyondcode.brinolin.common.StageCallback) {
                    target = ((com.torrono.beyondcode.brinolin.common.StageCallback) target).target;
                }
                if (target instanceof com.torrono.beyondcode.brinolin.common.ActionListener) {
                    ((com.torrono.beyondcode.brinolin.common.ActionListener) target).onComplete();
                }
                break;
        }
    }
}
