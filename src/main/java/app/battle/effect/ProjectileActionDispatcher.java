/*
 * Handles the finish of a projectile animation task for an EffectAnimationListener owner, using
 * kind to choose the action. Kind 0 passes the owner's sprite to poolA.C on the owner's scene. Any
 * other kind first forwards completion to the owner's callback when one is set. It then hands a
 * ResetRunnable, built from the owner's target, its action and the value 2, to the engine's d
 * call. Neither kind does anything on start.
 */
package app.battle.effect;

import app.text.GameHelper;
import context.EventContext;
import modifier.TaskCallback;
import particle.ActionSprite;

public final class ProjectileActionDispatcher implements TaskCallback
{
    public final EffectAnimationListener owner;
    // 0 releases the sprite, anything else finishes the projectile
    public final int kind;
    
    public ProjectileActionDispatcher(final EffectAnimationListener owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch (this.kind) {
            default: {
                // The callback is optional; the ResetRunnable is handed over whether or not a
                // callback exists.
                if (this.owner.callback != null) {
                    this.owner.callback.onComplete();
                }
                GameHelper.instance.engine.d(new ResetRunnable((ActionSprite)this.owner.target, (ActionSprite)this.owner.action, 1 + 1), true);
                return;
            }
            case 0: {
                ((BattleEffectSet)this.owner.scene).poolA.C(this.owner.sprite);
            }
        }
    }
    
    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch (this.kind) {
            default: {}
            case 0: {}
        }
    }
}
