package server;

/** Told how a call to the game server ended: successfully (with its result) or with an error message. */
public interface ServerCallback {

    void onSuccess(Object result);

    void onFailure(String message);
}
