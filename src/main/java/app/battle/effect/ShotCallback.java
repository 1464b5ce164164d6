package app.battle.effect;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Ends one pooled shot sprite of BattleEffects and hands over to the next listener. Kind 2 is the
 * fire explosion (its two sounds: the blast as it starts, the after-burn when the slowed tail from
 * frame 15 begins), kind 3 the glint (its sound as it starts), both as animation listeners; kind
 * 4 is the thrown gunk, an arc listener that plays the splat where it lands. Every kind gives the
 * sprite back to the pool before the next listener hears onComplete.
 */
public final class ShotCallback implements ActionListener, AnimationListener {
    public final BattleEffects owner;
    public final ActionListener next;
    public final AnimatedSprite sprite;
    public final boolean playSound;
    public final int kind;

    public ShotCallback(BattleEffects owner, boolean playSound, ActionListener next, AnimatedSprite sprite, int kind) {
        this(owner, next, playSound, sprite, kind);
    }

    public ShotCallback(BattleEffects owner, AnimatedSprite sprite, ActionListener next, boolean playSound, int kind) {
        this(owner, next, playSound, sprite, kind);
    }

    public ShotCallback(BattleEffects owner, ActionListener next, boolean playSound, AnimatedSprite sprite, int kind) {
        this.owner = owner;
        this.next = next;
        this.playSound = playSound;
        this.sprite = sprite;
        this.kind = kind;
    }

    private void start() {
        if (this.playSound) {
            switch (this.kind) {
                case 2:
                    BattleEffect.playEffectMusic(GameEffectType.FIRE_EXPLOSION01A);
                    break;
                case 3:
                    BattleEffect.playEffectMusic(GameEffectType.GLINT);
                    break;
                default:
                    break;
            }
        }
        if (this.next != null) {
            this.next.onStart();
        }
    }

    private void finish() {
        if (this.kind == 4 && this.playSound) {
            BattleEffect.playEffectMusic(GameEffectType.GUNK_SPLAT);
        }
        if (this.owner.spritePool != null) {
            this.owner.spritePool.recycle(this.sprite);
        }
        if (this.next != null) {
            this.next.onComplete();
        }
    }

    @Override
    public void onStart() {
        start();
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        start();
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        if (this.kind == 2 && this.playSound && newFrameIndex == 15 && oldFrameIndex != 15) {
            BattleEffect.playEffectMusic(GameEffectType.FIRE_EXPLOSION01B);
        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        finish();
    }
}
