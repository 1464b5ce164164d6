package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * Start of one of the five confused sprites: when its start delay ends the sprite is shown, and
 * the first sprite (index 0) reports the start and, with the flag set, starts the looping confused
 * sound, which MultiEffectCallback kind 0 removes again after the last sprite.
 */
public final class ConfusedStartCallback implements TaskCallback {
    public final int index;
    public final ActionListener callback;
    public final BattleEffects owner;
    public final boolean playSound;
    public final AnimatedSprite[] sprites;

    public ConfusedStartCallback(int index, ActionListener callback, BattleEffects owner, boolean playSound, AnimatedSprite[] sprites) {
        this.index = index;
        this.callback = callback;
        this.owner = owner;
        this.playSound = playSound;
        this.sprites = sprites;
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        this.sprites[this.index].setVisible(true);
        if (this.index == 0) {
            if (this.playSound) {
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.CONFUSED);
            }
            if (this.callback != null) {
                this.callback.onStart();
            }
        }
    }
}
