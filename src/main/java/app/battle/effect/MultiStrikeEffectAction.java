package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Fires when a strike modifier ends and plays frames 4 to 6 at a scaled 100 ms each.
 */
public final class MultiStrikeEffectAction implements TaskCallback {

    // selects which frame callback runs once the strike modifier finishes
    public final int variant;

    public final BattleEffects effectOwner;

    public final boolean repeat;

    public final int repeatAmount;

    public final AnimatedSprite target;

    public final float delay;

    public final float from0;

    public final float from1;

    public final float to0;

    public final float to1;

    public final ActionListener listener;

    /** The strike's index in its volley (repeatAmount under the name the end callbacks read). */
    public final int count;

    /**
     * The flight under the names ActionWrapperB kind 18 reads (the callers pass targetY, startY,
     * targetX, startX as from0, from1, to0, to1): the arrow flies from (startX, startY) to
     * (endX, endY); targetX is the last argument (the callers pass targetX again).
     */
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float targetX;
    public final AnimatedSprite sprite;
    public final boolean playSound;

    public MultiStrikeEffectAction(BattleEffects effect, AnimatedSprite target, boolean repeat, float from0, float from1, float to0, float to1, int amountRepeat, ActionListener listener, float delay, int variant) {
        this.variant = variant;
        this.effectOwner = effect;
        this.target = target;
        this.repeat = repeat;
        this.from0 = from0;
        this.from1 = from1;
        this.to0 = to0;
        this.to1 = to1;
        this.repeatAmount = amountRepeat;
        this.count = amountRepeat;
        this.startX = to1;
        this.startY = from1;
        this.endX = to0;
        this.endY = from0;
        this.targetX = delay;
        this.sprite = target;
        this.playSound = repeat;
        this.listener = listener;
        this.delay = delay;
    }

    @Override
    public final void onFinished(EventContext context, Object payload) {
        EventData event = (EventData)payload;
        long frameDuration = BattleParameter.scaleLongValue(100L);
        int[] frames = new int[]{4, 5, 6};
        // Variant 0 uses ActionCallback; any other value uses StrikeAnimationCallback.
        if (this.variant == 0) {
            ActionCallback task0 = new ActionCallback(this, 14);
            this.target.animate(frameDuration, frames, 0, task0);
        } else {
            StrikeAnimationCallback task1 = new StrikeAnimationCallback(this, 18);
            this.target.animate(frameDuration, frames, 0, task1);
        }
    }


    @Override
    public final void onStarted(EventContext context, Object payload) {
        EventData event = (EventData)payload;
    }

}
