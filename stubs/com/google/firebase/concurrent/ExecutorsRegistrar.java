// Stand-in for Firebase's concurrent.ExecutorsRegistrar: the shared background, lite and blocking
// executors (shrunk fields a, b, c), each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lazy.LazyValue;

public final class ExecutorsRegistrar {
    /** Background executor. */
    public static final LazyValue<ScheduledExecutorService> a = new LazyValue<>(() -> Executors.newScheduledThreadPool(2));
    /** Lite executor. */
    public static final LazyValue<ScheduledExecutorService> b = new LazyValue<>(() -> Executors.newSingleThreadScheduledExecutor());
    /** Blocking executor. */
    public static final LazyValue<ScheduledExecutorService> c = new LazyValue<>(() -> Executors.newScheduledThreadPool(1));

    private ExecutorsRegistrar() {
    }
}
