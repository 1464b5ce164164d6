package gardenui;

import context.EventContext;
import modifier.TaskCallback;
import particle.ActionSprite;

/**
 * Delay listener that stops a garden particle effect (kind 0 water, 1 fertilizer) from spawning
 * new particles; the ones alive fade out on their own.
 */
public final class ParticleStopCallback implements TaskCallback<Object> {
    public final ActionSprite effect;
    public final int kind;

    public ParticleStopCallback(final ActionSprite effect, final int kind) {
        this.effect = effect;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.effect.setParticlesSpawnEnabled(false);
    }
}
