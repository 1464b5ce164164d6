/*
 * Plays an element-specific sprite animation when a modifier finishes. When a kind 0 modifier
 * starts, it refreshes the battle status, clears effects and can start effect music. The end of
 * the animation goes to an ActionWrapperB of kind 4 that holds this object.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;

public final class ElementalEffectAction implements TaskCallback {
    public final BattleEffects owner;
    public final int kind;
    /**
     * playMusic and effectType are read only when a kind 0 modifier starts.
     */
    public final boolean playMusic;
    public final GameEffectType effectType;
    public final AnimatedSprite sprite;
    public final ElementType element;
    public final ActionListener listener;
    /** kind, effectType and listener under the names the animation end (ActionWrapperB kind 4) reads. */
    public final int mode;
    public final GameEffectType music;
    public final ActionListener callback;

    public ElementalEffectAction(BattleEffects owner, int kind, boolean playMusic,
            GameEffectType effectType, AnimatedSprite sprite, ElementType element,
            ActionListener listener) {
        this.owner = owner;
        this.kind = kind;
        this.playMusic = playMusic;
        this.effectType = effectType;
        this.sprite = sprite;
        this.element = element;
        this.listener = listener;
        this.mode = kind;
        this.music = effectType;
        this.callback = listener;
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        // Each frame lasts 100 units after passing through BattleParameter.scaleLongValue.
        long frameDuration = BattleParameter.scaleLongValue(100L);
        int[] frames;
        // Each element owns six consecutive frames that start at six times its place in this
        // order: FIRE 0-5, WATER 6-11, AIR 12-17, EARTH 18-23.
        switch (this.element) {
            case FIRE:
                frames = new int[]{0, 1, 2, 3, 4, 5};
                break;
            case WATER:
                frames = new int[]{6, 7, 8, 9, 10, 11};
                break;
            case AIR:
                frames = new int[]{12, 13, 14, 15, 16, 17};
                break;
            case EARTH:
                frames = new int[]{18, 19, 20, 21, 22, 23};
                break;
            default:
                frames = null;
                break;
        }
        ActionWrapperB endListener = new ActionWrapperB(this, 4);
        this.sprite.animate(frameDuration, frames, 0, endListener);
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        // Only kind 0 acts on start. The status update comes before clearEffects, and the effect
        // music plays only when playMusic is set.
        if (this.kind == 0) {
            BattleScene.instance.updateStatus(null, this.owner.battleInfo.maxFrames, true, true);
            BattleEffects.clearEffects();
            if (this.playMusic) {
                BattleEffects.playEffectMusic(this.effectType);
            }
        }
    }
}
