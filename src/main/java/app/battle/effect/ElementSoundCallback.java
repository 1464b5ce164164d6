/*
 * Drives a two-variant elemental hit on one animated sprite, chosen by branch: 0 is the water
 * variant and any other value is the earth variant. On start it plays the matching large effect
 * sound and tells the optional listener the action has started. It then animates the sprite
 * through that variant's frames, using a per-frame time scaled by BattleParameter and handing the
 * animation a dispatcher bound to this callback. On finish, both variants remove the ITEM_DROP
 * effect sound.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;
import billing.DispatchCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ElementSoundCallback implements TaskCallback {
    public final int branch;
    public final BattleEffects battle;
    public final ActionListener completion;
    public final AnimatedSprite sprite;

    public ElementSoundCallback(BattleEffects battle, ActionListener completion, AnimatedSprite sprite, int branch) {
        this.branch = branch;
        this.battle = battle;
        this.completion = completion;
        this.sprite = sprite;
    }

    @Override
    public final void onStarted(EventContext particleSystem, Object params) {
        EventData data = (EventData) params;
        switch (this.branch) {
            case 0: {
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.LARGE_WATER);
                break;
            }
            default: {
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.LARGE_EARTH);
                break;
            }
        }
        // The sound call comes before onStart, so the listener is told only after the cue has been
        // issued; a null listener is skipped.
        if (this.completion != null) {
            this.completion.onStart();
        }
        // One per-frame duration serves both variants; the base of 100 is scaled before it is
        // used.
        long duration = BattleParameter.scaleLongValue(100L);
        switch (this.branch) {
            case 0: {
                int[] frames = new int[]{12, 13, 14, 15, 16, 17};
                DispatchCallback cb0 = new DispatchCallback(this, 16);
                this.sprite.animate(duration, frames, 0, cb0);
                break;
            }
            default: {
                int[] frames = new int[]{19, 20, 21};
                ActionDispatcher cb1 = new ActionDispatcher(this, 1);
                this.sprite.animate(duration, frames, 0, cb1);
                break;
            }
        }
    }

    @Override
    public final void onFinished(EventContext particleSystem, Object params) {
        EventData data = (EventData) params;
        switch (this.branch) {
            case 0: {
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.ITEM_DROP);
                break;
            }
            default: {
                BattleEffect.removeEffectMusic(BattleGameMusic.GameEffectType.ITEM_DROP);
                break;
            }
        }
    }
}
