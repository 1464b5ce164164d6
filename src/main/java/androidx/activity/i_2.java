package androidx.activity;

/**
 * A small game task that the shrinker placed in this package (it is not part of the activity
 * library): b is the object it works on, a the call site's number. Posted to a thread, it runs its
 * target: a task target is run, a listener target is completed.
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
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        } else if (target instanceof com.torrono.beyondcode.brinolin.common.ActionListener) {
            ((com.torrono.beyondcode.brinolin.common.ActionListener) target).onComplete();
        }
    }
}
