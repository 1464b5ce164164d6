/*
 * Forwards crash-reporting queries to a component held in the delegate reference and hands work to
 * the publisher. While delegate is empty, each query falls back to a harmless answer: NOOP_LOGGER,
 * or false. The constructor registers an ActionRunner with the publisher. deferNativeOpenSession
 * publishes an e_2 built from its arguments, so a session opened before a component exists is not
 * lost.
 */
package app.logging;

import android.util.Log;

import app.action.ActionRunner;

import e8.k1_2;

import java.util.concurrent.atomic.AtomicReference;

import v7.l_2;

import w6.e_2;

public final class CrashReporter {
    public static final CrashLogger NOOP_LOGGER = new CrashLogger();

    public final l_2 publisher;
    /**
     * Read afresh by each query. The AtomicReference lets one thread set it while others read it,
     * with no lock.
     */
    public final AtomicReference delegate = new AtomicReference();

    public CrashReporter(l_2 publisher) {
        this.publisher = publisher;
        publisher.a(new ActionRunner(this, 14));
    }

    public final void deferNativeOpenSession(String sessionId, long timestamp, k1_2 sessionData) {
        String message = "Deferring native open session: " + sessionId;
        // Checks the tag directly, with no CrashLogger call, so VERBOSE output depends only on the
        // device's log setting.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        publisher.a(new e_2(sessionId, timestamp, sessionData));
    }

    public final CrashLogger getLogger(String sessionId) {
        CrashReporter component = (CrashReporter) delegate.get();
        return component == null ? NOOP_LOGGER : component.getLogger(sessionId);
    }

    public final boolean hasNativeSupport() {
        CrashReporter component = (CrashReporter) delegate.get();
        return component != null && component.hasNativeSupport();
    }

    public final boolean hasSession(String sessionId) {
        CrashReporter component = (CrashReporter) delegate.get();
        return component != null && component.hasSession(sessionId);
    }
}
