/*
 * Finishes a task for a ScaleStartCallback owner by spawning follow-up effects; onStarted does
 * nothing for any kind. On finish, kind 0 starts a CIRCLE_GROW effect plus two sparkles. Kind 1
 * and the default each play one sparkle at mirrored offsets built from the owner's startScale and
 * endScale.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import billing.DispatchCallback;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public final class CircleGrowCallback implements TaskCallback {
    public final int kind;
    public final ScaleStartCallback owner;

    public CircleGrowCallback(ScaleStartCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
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

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        switch (this.kind) {
            case 0: {
                // Runs from (0, 0) to (startScale, endScale) on the owner chain's actor, target
                // and battleInfo; a DispatchCallback built from this callback with code 18 is
                // attached.
                this.owner.effect.start(0.0f, 0.0f,
                                this.owner.startScale,
                                this.owner.endScale,
                                this.owner.owner.actor,
                                this.owner.owner.target,
                                this.owner.owner.battleInfo,
                                EffectType.CIRCLE_GROW,
                                this.owner.actor,
                                true,
                            new DispatchCallback(this, 18));
                EventData eff = this.owner.actor;
                // Both values shift by the same amount: startScale 100 and endScale 200 give
                // sparkles at (70, 170) and (140, 240).
                this.owner.owner.playSparkle(this.owner.startScale - 30.0f, this.owner.endScale - 30.0f, eff, null);
                this.owner.owner.playSparkle(this.owner.startScale + 40.0f, this.owner.endScale + 40.0f, eff, null);
                return;
            }
            case 1: {
                // Offsets cross over: startScale 100 and endScale 200 give (140, 170).
                this.owner.owner.playSparkle(this.owner.startScale + 40.0f, this.owner.endScale - 30.0f, this.owner.actor, null);
                return;
            }
            default: {
                // The mirror of kind 1: the same values give (70, 240).
                this.owner.owner.playSparkle(this.owner.startScale - 30.0f, this.owner.endScale + 40.0f, this.owner.actor, null);
                return;
            }
        }
    }
}
