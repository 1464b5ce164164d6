package effects;

/**
 * A step of the portal effect's projectile chain (DispatchCallback kind 27): callback is the
 * effects.TaskCallback whose target is the DispatchCallback that holds the PortalEffect.
 */
public final class EffectStepCallback {
    public final Object callback;
    public final int kind;

    public EffectStepCallback(final Object callback, final int kind) {
        this.callback = callback;
        this.kind = kind;
    }
}
