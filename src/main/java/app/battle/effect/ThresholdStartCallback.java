/*
 * Forwards a task start to an optional ActionListener only when the stored threshold equals the
 * value required by kind. Kind 0 requires 9, while kind 1 and every other kind require 15. Task
 * finish does nothing for any kind.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import sprite.AnimatedSprite;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ThresholdStartCallback implements TaskCallback {
    public final int kind;
    public final ActionListener callback;
    /**
     * Compared for exact equality, not as a lower bound: 10 never triggers kind 0.
     */
    public final int threshold;
    public final AnimatedSprite[] sprites;

    public ThresholdStartCallback(ActionListener callback, int threshold, AnimatedSprite[] sprites, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.threshold = threshold;
        this.sprites = sprites;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        switch (this.kind) {
            case 0: {
                // For example, kind 0 with threshold 15 skips the call; with threshold 9 and a
                // listener present, onStart fires.
                if (this.callback != null && this.threshold == 9) {
                    this.callback.onStart();
                }
                return;
            }
            case 1: {
                if (this.callback != null && this.threshold == 15) {
                    this.callback.onStart();
                }
                return;
            }
            // Same test as kind 1, so only kind 0 differs.
            default: {
                if (this.callback != null && this.threshold == 15) {
                    this.callback.onStart();
                }
                return;
            }
        }
    }

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        // No completion is forwarded; the listener only ever receives onStart from here.
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
