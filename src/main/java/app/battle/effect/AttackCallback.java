/*
 * Task callback that, once its task finishes, plays a four-frame animation on the effect sprite
 * and hands itself to an ActionDispatcher of kind 8. The constructor stores each argument under
 * two or three field names: owner equals battleEffectPack, sprite and primary equal effectItem,
 * bar and secondary equal lowerSprite, and repeat equals shouldDestroySprite. The start of the
 * task does nothing beyond a cast.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

public final class AttackCallback implements TaskCallback {
    public final ActionListener callback;
    public final BattleEffectPack battleEffectPack;
    public final AnimatedSprite effectItem;
    public final boolean shouldDestroySprite;
    public final AnimatedSprite lowerSprite;
    /** The names the dispatchers read (ActionDispatcher kind 8, ActionWrapperB kind 10): owner = battleEffectPack, sprite = the effect item, bar = the second sprite, repeat = the flag. */
    public final BattleEffectPack owner;
    public final AnimatedSprite sprite;
    public final AnimatedSprite bar;
    public final boolean repeat;
    /** sprite and bar under the names billing.DispatchCallback kind 23 (the shake) reads. */
    public final AnimatedSprite primary;
    public final AnimatedSprite secondary;

    /**
     * Arguments are stored as given with no null check, so a null animatedSprite only fails later,
     * when onFinished calls animate on it.
     */
    public AttackCallback(BattleEffectPack battleEffectPack, AnimatedSprite animatedSprite, boolean bl, AnimatedSprite animatedSprite2, ActionListener actionListener) {
        this.battleEffectPack = battleEffectPack;
        this.effectItem = animatedSprite;
        this.shouldDestroySprite = bl;
        this.lowerSprite = animatedSprite2;
        this.callback = actionListener;
        this.owner = battleEffectPack;
        this.sprite = animatedSprite;
        this.bar = animatedSprite2;
        this.repeat = bl;
        this.primary = animatedSprite;
        this.secondary = animatedSprite2;
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        // The cast is the only work done at start, and it throws ClassCastException if the task
        // passes anything but an EventData.
        EventData eventData = (EventData)object;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) 
    {
        EventData eventData = (EventData)object;
        // Passing this gives the dispatcher every stored sprite, the flag and the listener once
        // the animation reports back.
        ActionDispatcher dispatcher = new ActionDispatcher(this, 8);
        // Frames 0 to 3 play with the timing value scaleLongValue returns for 150. The callback
        // field is not called here and is only reachable through the dispatcher.
        this.effectItem.animate(BattleParameter.scaleLongValue(150L), new int[]{0, 1, 2, 3}, 0, dispatcher);
    }
}
