package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.a_2;

import callbacks.TaggedCallback;

/**
 * The step after a crash report decision (callbacks.TaggedCallback.then), chained on the task it
 * waits for. Kind 10: sends the cached reports through the crash controller (the callback's owner)
 * on its worker. Other kinds end at once.
 */
public final class TaggedContinuation implements SuccessContinuation<Object, Object> {
    public final TaggedCallback callback;
    public final int kind;

    public TaggedContinuation(final TaggedCallback callback, final int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(final Object result) {
        if (this.kind == 10) {
            final a_2 controller = (a_2) this.callback.owner;
            return controller.m.s(result, controller.e.a);
        }
        return Tasks.forResult(null);
    }
}
