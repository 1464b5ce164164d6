package frame;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Finish listener of an enemy's one-off animation, shared by several enemies; kind names the
 * caller (17 Carrion's battle start, 20 CrystalWolfEnemy's idle track, 25 GoblinShamanActor's
 * idle after its action, 29 GoldenDiskActor's turn start through StageAnimationListener).
 * When the owner is a battle actor it goes back to its idle blink once the animation has run.
 * Kind 29 (owner a StageAnimationListener) then completes the owner's callback, as app/dialog/ActionCallback's default does.
 */
public final class FrameListener implements AnimationListener, ActionListener {
    public final Object owner;
    public final int kind;

    public FrameListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        this.onComplete();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.owner instanceof BattleActor) {
            ((BattleActor) this.owner).startBlink();
        }
        if (this.kind == 29) {
            ((com.torrono.beyondcode.brinolin.battle.actor.StageAnimationListener) this.owner).callback.onComplete();
        }
    }
}
