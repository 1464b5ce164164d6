package notice;

/**
 * Shows an error notice to the player (billing.DispatchCallback kind 4: the purchase config load
 * failed).
 */
public interface ErrorNotifier {

    void show(String message);
}
