package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory the game's font loading uses (placed in this package by the shrinker): its
 * threads carry the given name and run at background priority.
 */
public final class a_2 implements ThreadFactory {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
