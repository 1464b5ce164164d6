package queue;

import app.tasks.DispatchTask;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that runs its blocks on another dispatcher with at most parallelism of them at
 * once. Each worker is a DispatchTask of kind 9: it runs blocks from the queue one after another
 * and, after 16 of them, hands itself back to the dispatcher so other work can run.
 */
public final class TaskQueue extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Object workerLock = new Object();
    private int runningWorkers;

    public TaskQueue(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.tasks.add(block);
        synchronized (this.workerLock) {
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            this.runningWorkers++;
        }
        Runnable task = this.nextTask();
        if (task != null) {
            this.dispatcher.dispatch(this, new DispatchTask(9, task, this));
        }
    }

    /**
     * The next queued block, or null when the queue is empty; a worker that gets null ends, and its
     * place is given back.
     */
    public Runnable nextTask() {
        while (true) {
            Runnable task = this.tasks.poll();
            if (task != null) {
                return task;
            }
            synchronized (this.workerLock) {
                this.runningWorkers--;
                if (this.tasks.isEmpty()) {
                    return null;
                }
                this.runningWorkers++;
            }
        }
    }
}
