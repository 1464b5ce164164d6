// Stand-in for a kotlinx.coroutines dispatcher under its shrunk name w0_2 (the game's code only casts
// to it and hands it to a continuation): a dispatcher that runs blocks on an Executor. Own code.
package kotlinx.coroutines;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public class w0_2 extends CoroutineDispatcher {
    public final Executor executor;

    public w0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.executor.execute(block);
    }
}
