/*
 * Task callback that makes the task's event object visible when the task starts. When it finishes,
 * it calls the listener and then passes the object, cast to Sprite, to the battle's spritePool.C.
 * Kind 0 calls the listener's onStart at the end, and every other kind calls onComplete.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class VisibilityCallback2 implements TaskCallback {
    public final ActionListener callback;
    public final int kind;
    public final BattleEffects battleEffects;

    public VisibilityCallback2(BattleEffects battleEffectTarget, ActionListener actionListener, int n) {
        this.kind = n;
        this.battleEffects = battleEffectTarget;
        this.callback = actionListener;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
        }
        EventData eventData = (EventData)object;
        // On start the event target is made visible.
        eventData.setVisible(true);
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                // The listener runs before the object reaches spritePool.C. The object must be a
                // Sprite, or the cast throws ClassCastException.
                this.battleEffects.spritePool.C((Sprite)eventData);
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches here, through the empty case 0 label; the return above keeps the
        // default branch from running these steps too.
        EventData eventData = (EventData)object;
        if (this.callback != null) {
            this.callback.onStart();
        }
        this.battleEffects.spritePool.C((Sprite)eventData);
    }
}
