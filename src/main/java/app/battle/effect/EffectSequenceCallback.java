/*
 * Drives one pooled sprite through a two-phase animation in answer to task start and finish
 * events, with the mode choosing the phase. In mode 0 a start event loops the sprite's first
 * frames and tells the listener, and the finish event tells the listener again and then hands the
 * sprite back to the DamageTextPool. Any other mode does nothing on start and, on finish, plays a
 * short closing frame run chained to a DispatchCallback that wraps this object.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import sprite.AnimatedSprite;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class EffectSequenceCallback implements TaskCallback {
    public final int mode;
    public final AnimatedSprite sprite;
    public final DamageTextPool controller;
    public final ActionListener listener;

    public EffectSequenceCallback(AnimatedSprite sprite, ActionListener listener, DamageTextPool controller, int mode) {
        this.mode = mode;
        this.sprite = sprite;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public final void onFinished(EventContext EventContext, Object Object) {
        // Mode 0 returns from inside its case, so only the other modes reach the frame run below.
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
                if (this.listener != null) {
                    this.listener.onComplete();
                }
                // Recycling comes after onComplete, so the listener runs while the sprite is still
                // out of the pool.
                this.controller.recycle(this.sprite);
            } return;
            default:
                break;
        }
        EventData EventData2 = (EventData) Object;
        this.sprite.animate(BattleParameter.scaleLongValue(75L), new int[]{3, 4, 5}, 0, new DispatchCallback(this, 29));
    }

    @Override
    public final void onStarted(EventContext EventContext, Object Object) {
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
                // Frames 0, 1, 2, 1 swing back and forth at a scaled 150 ms each, with the largest
                // int as the loop count and no finish listener.
                this.sprite.animate(BattleParameter.scaleLongValue(150L), new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
                if (this.listener != null) {
                    this.listener.onStart();
                }
            } return;
            default:
                break;
        }
        EventData EventData2 = (EventData) Object;
    }
}
