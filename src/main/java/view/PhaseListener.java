package view;

/**
 * Switched on and off around a phased step (EffectCallbackWrapper): activate marks the step as
 * succeeding, deactivate as cancelled.
 */
public interface PhaseListener {

    void activate();

    void deactivate();
}
