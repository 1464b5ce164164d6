package modifier;

/**
 * Told how a phased effect step goes (EffectCallbackWrapper, the battle sickle's path): its begin,
 * each numbered step, its end, and a reset.
 */
public interface ActionHandler {

    void onBegin();

    void onStep(int step);

    void onEnd();

    void onReset();
}
