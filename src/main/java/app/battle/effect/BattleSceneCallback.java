/*
 * Ends the jaw animations of a FangEffect. Variant 0 returns the upper jaw sprite to its pool. Any
 * other variant completes the stored listener, returns the lower jaw sprite to its pool, and
 * passes a ResetRunnable of kind 1 for two action sprites to the engine.
 */
package app.battle.effect;

import app.text.GameHelper;
import context.EventContext;
import modifier.TaskCallback;
import particle.ActionSprite;

public final class BattleSceneCallback implements TaskCallback {
    public final int variant;
    public final ActionOwner owner;

    public BattleSceneCallback(ActionOwner owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onFinished(EventContext eventDirector, Object event) {
        switch (variant) {
            // owner.owner must be a FangEffect and owner.leftTargets a sprite, or these casts
            // fail.
            case 0: {
                ((FangEffect) owner.owner).upperJawPool.recycle((sprite.Sprite) owner.leftTargets);
                break;
            }
            default: {
                com.torrono.beyondcode.brinolin.common.ActionListener action =
                        (com.torrono.beyondcode.brinolin.common.ActionListener) owner.target;
                // A null listener is skipped; otherwise it completes before the lower jaw is
                // recycled and the ResetRunnable is handed on.
                if (action != null) {
                    action.onComplete();
                }

                FangEffect node = (FangEffect) owner.owner;
                node.lowerJawPool.recycle((sprite.Sprite) owner.rightTargets);
                GameHelper.instance.engine.d(
                        new ResetRunnable((ActionSprite) owner.tween, (ActionSprite) owner.listener, 1), true);
            }
        }
    }

    @Override
    public final void onStarted(EventContext eventDirector, Object event) {
    }
}
