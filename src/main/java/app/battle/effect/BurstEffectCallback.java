package app.battle.effect;

import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * One of the five medium-burst sprites. When its fade-in and growth start, the first sprite
 * reports the start, plays the element's burst sound and shows the hit on its targets (as
 * ElementEffectListener's start: the queue moves on after the damage parts); when they end the
 * sprite plays its row of the element sheet (six frames from the element's first frame) once, goes
 * back to the pool, and the last sprite (index 4) reports completion and, as ElementEffectListener's
 * end, ends an effect that has no damage parts to wait for.
 */
public final class BurstEffectCallback implements TaskCallback, AnimationListener {
    public final BattleEffects owner;
    public final int index;
    public final boolean playSound;
    public final GameEffectType music;
    public final AnimatedSprite sprite;
    public final ElementType element;
    public final ActionListener callback;

    public BurstEffectCallback(BattleEffects owner, int index, boolean playSound, GameEffectType music, AnimatedSprite sprite,
            ElementType element, ActionListener callback) {
        this.owner = owner;
        this.index = index;
        this.playSound = playSound;
        this.music = music;
        this.sprite = sprite;
        this.element = element;
        this.callback = callback;
    }

    /** First frame of the element's row in the medium sheet (6 columns by 4 rows). */
    private int firstFrame() {
        switch (this.element) {
            case WATER:
                return 6;
            case AIR:
                return 12;
            case EARTH:
                return 18;
            default:
                return 0;
        }
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        if (this.index == 0) {
            if (this.playSound && this.music != null) {
                BattleEffect.playEffectMusic(this.music);
            }
            if (this.callback != null) {
                this.callback.onStart();
            }
            BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
            BattleEffect.endBattle();
        }
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        final int first = firstFrame();
        this.sprite.animate(BattleParameter.scaleLongValue(60L),
                new int[]{first, first + 1, first + 2, first + 3, first + 4, first + 5}, 0, this);
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        if (this.owner.spritePool != null) {
            this.owner.spritePool.recycle(this.sprite);
        }
        if (this.index == 4 && this.callback != null) {
            this.callback.onComplete();
        }
        if (this.index == 4 && !this.owner.battleInfo.active) {
            BattleEffect.setBattleActive(false);
            if (this.playSound && this.music != null) {
                BattleEffect.removeEffectMusic(this.music);
            }
        }
    }
}
