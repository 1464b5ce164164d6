/*
 * Runs when a timed task finishes: it reveals the sprite, optionally plays the SLAP01 cue, and
 * starts two effects at the sprite's centre. Both are aimed from the BeamFistEffect's actor to its
 * target, with the shared params and event data. leftEffect plays PIN_CIRCULAR_SINGLE at the
 * centre and rightEffect plays POUND 8 units up and left of it. The sprite is then brought to the
 * front of target, which must therefore be a ZOrderEntityGroup. The start hook does nothing.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;
import app.ui.ZOrderEntityGroup;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public final class PinEffectCallback implements TaskCallback
{
    public final Sprite sprite;
    public final boolean playSound;
    public final BattleEffect leftEffect;
    public final EffectParams config;
    public final EventData target;
    public final BattleEffect rightEffect;
    public final BeamFistEffect effect;
    
    public PinEffectCallback(final BeamFistEffect domain, final Sprite sprite, final boolean b, final BattleEffect left, final EffectParams params, final EventData eventData, final BattleEffect right) {
        this.effect = domain;
        this.sprite = sprite;
        this.playSound = b;
        this.leftEffect = left;
        this.config = params;
        this.target = eventData;
        this.rightEffect = right;
    }
    
    @Override
    public void onStarted(EventContext eventContext, Object eventData) {
    	EventData eventData2 = (EventData) eventData;
    }
    
    @Override
    public void onFinished(EventContext eventContext, Object eventData) {
            EventData eventData2 = (EventData) eventData;
            sprite.setVisible(true);
            if (this.playSound) {
                    BattleEffect.playEffectMusic(GameEffectType.SLAP01);
            }
            // The centre is position plus half the size: a 32 by 32 sprite at (100, 50) gives
            // (116, 66), and the POUND point below becomes (108, 58).
            float n = this.sprite.x + this.sprite.getWidth() * 0.5f;
            float n2 = this.sprite.y + this.sprite.getHeight() * 0.5f;
            // Both effects get a null listener, so this callback hears nothing of their
            // completion.
            this.leftEffect.start(0.0f, 0.0f, n, n2, this.effect.actor, this.effect.target, this.config, EffectType.PIN_CIRCULAR_SINGLE, this.target, false, null);
            n = this.sprite.x + this.sprite.getWidth() * 0.5f - 8.0f;
            n2 = this.sprite.y + this.sprite.getHeight() * 0.5f - 8.0f;
            this.rightEffect.start(0.0f, 0.0f, n, n2, this.effect.actor, this.effect.target, this.config, EffectType.POUND, this.target, false, null);
            ((ZOrderEntityGroup)this.target).bringToFront(this.sprite);
    }
}
