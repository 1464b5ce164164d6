/*
 * Runnable that shuts down two ActionSprite objects. For each it clears active and calls release
 * and dispose, and the first one is also reset before release. Kinds 0, 1 and every other value
 * run the same sequence exactly once.
 */
package app.battle.effect;

import particle.ActionSprite;

public final class ResetRunnable implements Runnable {
    public final ActionSprite mainFireEffectSprite;
    public final ActionSprite particleTStart;
    public final int kind;

    public ResetRunnable(ActionSprite actionSprite, ActionSprite actionSprite2, int n) {
        this.kind = n;
        this.mainFireEffectSprite = actionSprite;
        this.particleTStart = actionSprite2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default: {
                // The default branch returns so it does not fall into case 1 and repeat the steps
                // on sprites it has already disposed.
                this.mainFireEffectSprite.active = false;
                this.mainFireEffectSprite.reset();
                this.mainFireEffectSprite.release();
                this.mainFireEffectSprite.dispose();
                this.particleTStart.active = false;
                this.particleTStart.release();
                this.particleTStart.dispose();
                return;
            }
            case 1: {
                // Without this return, case 1 would leave the switch and run the shared steps
                // below a second time.
                this.mainFireEffectSprite.active = false;
                this.mainFireEffectSprite.reset();
                this.mainFireEffectSprite.release();
                this.mainFireEffectSprite.dispose();
                this.particleTStart.active = false;
                this.particleTStart.release();
                this.particleTStart.dispose();
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches these steps, by way of the empty case 0 label.
        this.mainFireEffectSprite.active = false;
        this.mainFireEffectSprite.reset();
        this.mainFireEffectSprite.release();
        this.mainFireEffectSprite.dispose();
        this.particleTStart.active = false;
        this.particleTStart.release();
        this.particleTStart.dispose();
    }
}
