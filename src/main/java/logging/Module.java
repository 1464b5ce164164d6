package logging;

/**
 * A reporting module: makes its context object and its payload, is told to write a log line, and
 * told that a battle was lost.
 */
public interface Module {

    Object create();

    String createPayload();

    void writeLog(long timestamp, String message);

    void reportDefeat();
}
