// Stand-in for kotlinx.coroutines' cancellable continuation (CancellableContinuationImpl) under the
// shrunk name k_2 that the game's code casts to: it resumes the suspended caller once, with a value,
// a failure or a cancellation. Own code.
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class k_2 implements Continuation<Object> {
    public final Continuation<Object> delegate;
    private boolean resumed;

    public k_2(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    /** Resumes the caller with the result (a value or a failure); later calls are ignored. */
    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (this.resumed) {
                return;
            }
            this.resumed = true;
        }
        this.delegate.resumeWith(result);
    }

    /** Cancels: the caller resumes with a CancellationException caused by cause. */
    public void m(Throwable cause) {
        CancellationException cancellation = new CancellationException("The continuation was cancelled");
        cancellation.initCause(cause);
        resumeWith(ResultKt.createFailure(cancellation));
    }

    /** Resumes the caller with Unit straight on this thread, whatever the dispatcher. */
    public void B(Object dispatcher) {
        resumeWith(Unit.INSTANCE);
    }
}
