/*
 * Bridges a finished modifier step into the pound effect. The constructor captures the start and
 * end points, the battler entity and the listener. onStarted then passes them to effect.start
 * together with the owner's actor, target and battleInfo, the POUND type, true, and a
 * TaskDispatcher of kind 3 that wraps this object. onFinished does nothing beyond casting its
 * payload.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class PoundEffectAction implements TaskCallback {
    public final BattleEffects owner;

    public final BattleEffect effect;

    public final float startX;

    public final float startY;

    public final float endX;

    public final float endY;

    public final EventData battler;

    public final ActionListener listener;

    public PoundEffectAction(BattleEffects owner, final BattleEffect effect, final float startX, final float startY, final float endX, final float endY, final EventData battler, final ActionListener listener) {
        this.owner = owner;
        this.effect = effect;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.battler = battler;
        this.listener = listener;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object payload) {
        EventData event = (EventData)payload;
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object payload) {
        EventData event = (EventData)payload;
        BattleEffect targetEffect = this.effect;
        float horizontalStart = this.startX;
        float verticalStart = this.startY;
        float horizontalEnd = this.endX;
        float verticalEnd = this.endY;
        BattleActor actorA = this.owner.actor;
        BattleActor actorB = this.owner.target;
        EffectParams parameters = this.owner.battleInfo;
        EffectType poundEffect = EffectType.POUND;
        boolean flag = true;
        // The dispatcher wraps this object, so the stored listener and coordinates stay reachable
        // when start reports back.
        TaskDispatcher dispatcher = new TaskDispatcher(this, 3);
        targetEffect.start(horizontalStart, verticalStart, horizontalEnd, verticalEnd, actorA, actorB, parameters, poundEffect, this.battler, flag, dispatcher);
    }
}
