package dispatch;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A coroutine dispatcher that runs each block on a Handler's thread. DispatchTask kind 8 resumes a
 * continuation straight away on behalf of this dispatcher when its delay has passed.
 */
public final class ExecutorTask extends CoroutineDispatcher {
    public final Handler handler;

    public ExecutorTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }
}
