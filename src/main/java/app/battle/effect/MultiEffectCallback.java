/*
 * Task callback shared by four effect setups, with each constructor fixing kind to 0, 1, 2 or 3.
 * Each setup fills the Object-typed sprites and callback fields with different types, and the
 * casts in onStarted depend on each kind keeping those pairings. Almost all the work happens when
 * a task starts. On finish only kind 2 acts, playing STORM_CLOUD when finalIsInvert is set.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import sprite.Sprite;
import billing.DispatchCallback;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

import org.andengine.util.color.Color;

public final class MultiEffectCallback implements TaskCallback {
    /**
     * Holds an ActionListener for kinds 0 to 2 and an EventData for kind 3.
     */
    public final Object callback;
    public final boolean finalIsInvert;
    public final int index;
    public final int kind;
    public final BattleEffect owner;
    /**
     * Holds an AnimatedSprite[] for kind 0, one AnimatedSprite for kind 1, a Sprite for kind 2 and
     * a BattleEffect for kind 3.
     */
    public final Object sprites;

    /**
     * Kind 0: index picks the array slot that this callback hides, stops and passes to
     * spritePool.C.
     */
    public MultiEffectCallback(int n, ActionListener actionListener, BattleEffects battleEffects, boolean bl, AnimatedSprite[] animatedSpriteArray) {
        this.kind = 0;
        this.owner = battleEffects;
        this.sprites = animatedSpriteArray;
        this.index = n;
        this.finalIsInvert = bl;
        this.callback = actionListener;
    }

    /**
     * Kind 1: only index 5 with the flag set plays the INTIMIDATE sound, but every index starts
     * the four-frame animation.
     */
    public MultiEffectCallback(BattleEffects actorHolder, int n, boolean bl, AnimatedSprite animatedSprite, ActionListener actionListener) {
        this.kind = 1;
        this.owner = actorHolder;
        this.index = n;
        this.finalIsInvert = bl;
        this.sprites = animatedSprite;
        this.callback = actionListener;
    }

    /**
     * Kind 2: only index 0 calls the listener's onComplete, while every index passes the sprite to
     * spritePool.C.
     */
    public MultiEffectCallback(SmokeEffect smokeEffect, boolean bl, int n, ActionListener actionListener, Sprite sprite) {
        this.kind = 2;
        this.owner = smokeEffect;
        this.finalIsInvert = bl;
        this.index = n;
        this.callback = actionListener;
        this.sprites = sprite;
    }

    /**
     * Kind 3: only index 0 starts the lightning bolt, and the EventData goes into callback to be
     * used as that effect's sprite.
     */
    public MultiEffectCallback(SmokeEffect smokeEffect, int n, BattleEffect battleEffect, EventData eventData, boolean bl) {
        this.kind = 3;
        this.owner = smokeEffect;
        this.index = n;
        this.sprites = battleEffect;
        this.callback = eventData;
        this.finalIsInvert = bl;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            case 2: {
                EventData eventData = (EventData)object;
                if (this.finalIsInvert) {
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.STORM_CLOUD);
                }
                return;
            }
        }
        // Kinds 0, 1 and 3 only cast the object on finish.
        EventData eventData = (EventData)object;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                // The default branch serves kind 3, whose owner is built as a SmokeEffect.
                BattleEffect smokeEffect = (SmokeEffect)this.owner;
                if (this.index == 0) {
                    // The tint is written into the owner's shared battleInfo before that object is
                    // handed to startEffect. No listener is passed to the bolt effect.
                    smokeEffect.battleInfo.tint = new Color(0.6627451f, 0.9098039f, 0.9098039f);
                    ((BattleEffect)this.sprites).startEffect(smokeEffect.battleInfo, EffectType.STORM_CLOUD_LIGHTNING_BOLT, (EventData)this.callback, this.finalIsInvert, null);
                }
                return;
            }
            case 2: {
                EventData eventData = (EventData)object;
                if (this.index == 0) {
                    ActionListener listener = (ActionListener)this.callback;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                ((SmokeEffect)this.owner).spritePool.C((Sprite)this.sprites);
                return;
            }
            case 1: {
                EventData eventData = (EventData)object;
                // Any break out of the switch leads to the animation after it; index 5 only adds
                // the sound.
                if (this.index != 5) break;
                if (this.finalIsInvert) {
                    BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.INTIMIDATE);
                }
                break;
            }
            case 0: {
                EventData eventData = (EventData)object;
                BattleEffects effects = (BattleEffects)this.owner;
                AnimatedSprite[] animatedSpriteArray = (AnimatedSprite[])this.sprites;
                int n = this.index;
                // The slot is hidden and its animation stopped before the sprite goes to
                // spritePool.C. The array slot itself keeps its reference.
                animatedSpriteArray[n].setVisible(false);
                // Index 4 is where the CONFUSED sound is removed and completion is reported. For
                // example, index 4 with finalIsInvert true does both, and index 2 only hides and
                // passes on its sprite.
                if (n == 4 && this.finalIsInvert) {
                    BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.CONFUSED);
                }
                if (n == 4) {
                    ActionListener listener = (ActionListener)this.callback;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                animatedSpriteArray[n].stopAnimation();
                effects.spritePool.C(animatedSpriteArray[n]);
                return;
            }
        }
        ((AnimatedSprite)this.sprites).animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, 0, new DispatchCallback(this, 22));
    }
}
