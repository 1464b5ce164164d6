package trace;

/** Shortens a stack trace before it is reported. */
public interface CompletionCallback {

    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
