// Stand-in for Firebase Crashlytics' workers (internal.concurrency, shrunk a_2) under the shrunk
// members the game's code reads: c.a is the executor settings reads are submitted to. Own code.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    public final Worker c = new Worker();

    public a_2() {
    }

    public static final class Worker {
        public final ExecutorService a = Executors.newSingleThreadExecutor();
    }
}
