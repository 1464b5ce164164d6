/*
 * Task callback that, when its task finishes, sets the spotlight octopus body sprite to double
 * scale, places it at minus its width on x and minus twice the body-region height on y, makes it
 * visible and plays a sound. Kind 0 plays OCTOPUS_WINNER_DRUM_ROLL and any other kind plays
 * SPOTLIGHT_FEATHER. The start of the task only casts its object.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class WinnerAnimCallback implements TaskCallback {
    public final int kind;
    public final SpotlightOctopusEffect spotlightOctopusEffect;

    public WinnerAnimCallback(SpotlightOctopusEffect spotlightOctopusEffect, int n) {
        this.kind = n;
        this.spotlightOctopusEffect = spotlightOctopusEffect;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            case 0: {
                EventData eventData = (EventData)object;
                SpotlightOctopusEffect effect = this.spotlightOctopusEffect;
                // Scale is set before getWidth is read, and the position is built from the
                // reported width: width 64 and region height 100 give (-64, -200).
                effect.bodySprite.setScale(2.0f);
                Sprite sprite = effect.bodySprite;
                sprite.setPosition(-sprite.getWidth(), -effect.bodyRegion.getHeight() * 2.0f);
                effect.bodySprite.visible = true;
                // The return keeps kind 0 from also running the default branch and playing a
                // second sound.
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.OCTOPUS_WINNER_DRUM_ROLL);
                return;
            }
            default: {
                EventData eventData = (EventData)object;
                SpotlightOctopusEffect effect = this.spotlightOctopusEffect;
                effect.bodySprite.setScale(2.0f);
                Sprite sprite = effect.bodySprite;
                sprite.setPosition(-sprite.getWidth(), -effect.bodyRegion.getHeight() * 2.0f);
                effect.bodySprite.visible = true;
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.SPOTLIGHT_FEATHER);
                return;
            }
        }
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                return;
            }
            case 0: {
                EventData eventData = (EventData)object;
                return;
            }
        }
    }
}
