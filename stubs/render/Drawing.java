// Stand-in for Firebase Crashlytics' worker-thread check (moved to this package by R8; called
// by the crash handler before it queues its job). There is no crash worker here, so there is
// nothing to check. Own code.
package render;

public final class Drawing {
    private Drawing() {
    }

    public static void checkThread() {
    }
}
