/*
 * Hides a sprite while a task runs and, when the task finishes, shows it again and hands it to
 * BattleEffectPack.animateSprite with a follow-up callback chosen by mode. Modes 0 and 2 chain an
 * ActionWrapperB of kinds 7 and 8, mode 1 chains a billing DispatchCallback of kind 20, and any
 * other mode chains an ActionDispatcher of kind 6. Only mode 0 also calls shake(20.0f) on the
 * activity data. Each follow-up wraps this object, so it can reach the sprite or the one-entry
 * sprites row.
 */
package app.battle.effect;

import app.text.GameHelper;
import billing.DispatchCallback;
import sprite.AnimatedSprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class SpriteFadeCallback implements TaskCallback {
    public final int mode;
    public final BattleEffectPack owner;
    public final AnimatedSprite sprite;
    /** The sprite as the one-entry row billing.DispatchCallback kind 26 fades from (sprites[index]). */
    public final AnimatedSprite[] sprites;
    /**
     * Fixed at 0, so sprites[index] always names the sprite passed to the constructor.
     */
    public final int index = 0;

    public SpriteFadeCallback(BattleEffectPack pack, AnimatedSprite sprite, int mode) {
        this.mode = mode;
        this.owner = pack;
        this.sprite = sprite;
        // The row holds the same reference as the sprite field.
        this.sprites = new AnimatedSprite[] { sprite };
    }

    @Override
    public final void onFinished(EventContext EventContext, Object Object) {
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
                // The shake runs before the sprite is shown again, and only in mode 0.
                GameHelper.getActivityData().shake(20.0f);
                AnimatedSprite AnimatedSprite = this.sprite;
                // Visibility is restored before animateSprite starts, which undoes the hide done
                // in onStarted.
                AnimatedSprite.setVisible(true);
                BattleEffectPack.animateSprite(AnimatedSprite, new ActionWrapperB(this, 7));
            } return;
            case 1: {
                EventData EventData2 = (EventData) Object;
                AnimatedSprite AnimatedSprite = this.sprite;
                AnimatedSprite.setVisible(true);
                BattleEffectPack.animateSprite(AnimatedSprite, new DispatchCallback(this, 20));
            } return;
            case 2: {
                EventData EventData3 = (EventData) Object;
                AnimatedSprite AnimatedSprite = this.sprite;
                AnimatedSprite.setVisible(true);
                BattleEffectPack.animateSprite(AnimatedSprite, new ActionWrapperB(this, 8));
            } return;
            default:
                break;
        }
        EventData EventData4 = (EventData) Object;
        AnimatedSprite AnimatedSprite = this.sprite;
        AnimatedSprite.setVisible(true);
        BattleEffectPack.animateSprite(AnimatedSprite, new ActionDispatcher(this, 6));
    }

    @Override
    public final void onStarted(EventContext EventContext, Object Object) {
        // Every mode hides the sprite at task start, and onFinished shows it again before
        // animating it.
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
                this.sprite.setVisible(false);
            } return;
            case 1: {
                EventData EventData2 = (EventData) Object;
                this.sprite.setVisible(false);
            } return;
            case 2: {
                EventData EventData3 = (EventData) Object;
                this.sprite.setVisible(false);
            } return;
            default:
                break;
        }
        EventData EventData4 = (EventData) Object;
        this.sprite.setVisible(false);
    }
}
