package signals;

/**
 * Receives collected signals as a JSON object text (empty when none were collected), or the error
 * message when collecting failed (DispatchTask kind 17).
 */
public interface SignalCollector {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
