package app.battle.effect;

import particle.ActionSprite;

/**
 * Releases both sprites; every kind runs the same steps.
 */
public final class ResetRunnable implements Runnable {
    public final ActionSprite val$mainFireEffectSprite;
    public final ActionSprite val$particleTStart;
    public final int val$var$kind;

    public ResetRunnable(ActionSprite actionSprite, ActionSprite actionSprite2, int n) {
        this.val$var$kind = n;
        this.val$mainFireEffectSprite = actionSprite;
        this.val$particleTStart = actionSprite2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.val$var$kind) {
            default: {
                // The flag is cleared on each sprite before it is released.
                this.val$mainFireEffectSprite.active = false;
                // Only the main sprite is reset before release and dispose; the second sprite is
                // released and disposed without a reset.
                this.val$mainFireEffectSprite.reset();
                this.val$mainFireEffectSprite.release();
                this.val$mainFireEffectSprite.dispose();
                this.val$particleTStart.active = false;
                this.val$particleTStart.release();
                this.val$particleTStart.dispose();
                return;
            }
            case 1: {
                this.val$mainFireEffectSprite.active = false;
                this.val$mainFireEffectSprite.reset();
                this.val$mainFireEffectSprite.release();
                this.val$mainFireEffectSprite.dispose();
                this.val$particleTStart.active = false;
                this.val$particleTStart.release();
                this.val$particleTStart.dispose();
                return;
            }
            case 0: 
        }
        this.val$mainFireEffectSprite.active = false;
        this.val$mainFireEffectSprite.reset();
        this.val$mainFireEffectSprite.release();
        this.val$mainFireEffectSprite.dispose();
        this.val$particleTStart.active = false;
        this.val$particleTStart.release();
        this.val$particleTStart.dispose();
    }
}
