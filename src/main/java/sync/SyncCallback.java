package sync;

/** Told how a purchase state sync ended: successfully (with its result) or with an error message. */
public interface SyncCallback {

    void onSuccess(Object result);

    void onFailure(String message);
}
