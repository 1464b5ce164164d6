/*
 * Makes one sprite of a shared array visible when its task starts, so a set of these callbacks,
 * one per index, can show the sprites. Only the callback for index 0 calls the listener's onStart,
 * and only it plays the CONFUSED effect sound when asked to. With one callback per index, each of
 * these therefore happens once per set.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SpriteRevealCallback implements TaskCallback {
    public final ActionListener completion;
    public final int spriteIndex;
    public final AnimatedSprite[] sprites;
    public final boolean playConfusedMusic;

    public SpriteRevealCallback(int spriteIndex, ActionListener completion, BattleEffects effects, boolean playConfusedMusic, AnimatedSprite[] sprites) {
        this.sprites = sprites;
        this.spriteIndex = spriteIndex;
        this.completion = completion;
        this.playConfusedMusic = playConfusedMusic;
    }

    @Override public final void onStarted(EventContext sink, Object data) {
        EventData event = (EventData) data;
        AnimatedSprite[] revealed = this.sprites;
        int idx = this.spriteIndex;
        // spriteIndex must be within the sprites array; otherwise this throws
        // ArrayIndexOutOfBoundsException before any listener or sound call.
        revealed[idx].setVisible(true);
        if (idx == 0 && this.completion != null) {
            this.completion.onStart();
        }
        if (idx == 0 && this.playConfusedMusic) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.CONFUSED);
        }
    }

    @Override public final void onFinished(EventContext sink, Object data) {
    }
}
