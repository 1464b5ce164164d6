/*
 * Supplies the current time as a count of milliseconds.
 */
package app.clock;

public interface TimestampSource {
    long getTimeMillis();
}
