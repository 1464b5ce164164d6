/*
 * Drives one hit of an element attack on a target sprite. When its step starts, only the last of
 * count callbacks signals listener.onStart. When the step finishes, the callback runs the
 * element's frame animation and hands completion to an ActionDispatcher built from this callback
 * and 2. Example: with count 3, the callbacks with index 0 and 1 stay silent and index 2 starts
 * the listener.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class ElementAttackCallback implements TaskCallback
{
    public final BattleEffects owner;

    @Override
    public final void onFinished(EventContext eventContext, Object object) {
        final EventData eventData = (EventData)object;
        // The base value 100 passes through BattleParameter.scaleLongValue before being used as
        // the animation duration.
        final long duration = BattleParameter.scaleLongValue(100L);
        final int[] frames = BattleEffects.getElementFrames(this.element, true);
        // Plays the element's frames on the target sprite
        this.target.animate(duration, frames, 0, new ActionDispatcher(this, 2));
    }

    @Override
    public final void onStarted(EventContext eventContext, Object eventData) {
        eventData = (EventData)eventData;
        // With count 0 the check compares index to -1, so no callback with a non-negative index
        // fires; a null listener is skipped as well.
        if (this.index == this.count - 1 && this.listener != null) {
            this.listener.onStart();
        }
    }

    public ElementAttackCallback(BattleEffects owner, int index, int count, ActionListener listener, AnimatedSprite target, ElementType element) {
        super();
        this.owner = owner;
        this.index = index;
        this.count = count;
        this.listener = listener;
        this.target = target;
        this.element = element;
    }

    public final int index;
    public final int count;
    public final ActionListener listener;
    public final AnimatedSprite target;
    public final ElementType element;
}
