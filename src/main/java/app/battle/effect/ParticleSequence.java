package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Listener on the rise of one sprite of a stacked column (the fire circle tornado). Kind 1: the
 * first sprite (index 0) reports the start of the effect when its rise begins; the end of the
 * effect is reported elsewhere (SpriteArrayCallback).
 */
public final class ParticleSequence implements TaskCallback {
    public final int index;
    public final int kind;
    public final ActionListener callback;

    public ParticleSequence(int index, int kind, ActionListener callback) {
        this.index = index;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        if (this.index == 0 && this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
    }
}
