package inject;

/**
 * Firebase components' deferred handler (told once the deferred provider is available), under the
 * name the game's merged EffectCallbacks implements it by. Kept beside inject.ValueProvider.
 */
public interface ProviderHandler {
    void onTaskResult(ValueProvider provider);
}
