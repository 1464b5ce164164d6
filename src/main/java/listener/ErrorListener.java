package listener;

/** Told that an operation failed, with its message. */
public interface ErrorListener {

    void onFailure(String message);
}
