/*
 * Timer callback that drives a BattleEffectQueue by an index fixed at construction. Index 0
 * finishes the queue, 1 and 2 advance it with true, and 3 or any other value advances it with
 * false. The TimedAction passed to onTimePassed is never read.
 */
package app.battle.effect;

import timer.DrawAction;
import timer.TimedAction;

public final class SwitchCallback implements DrawAction {
    public final int index;
    public final BattleEffectQueue owner;

    public SwitchCallback(BattleEffectQueue owner, int index) {
        this.index = index;
        this.owner = owner;
    }
    
    @Override
    public final void onTimePassed(final TimedAction timedAction) {
        switch (index) {
            case 0: {
                owner.finishQueue();
                return;
            }
            case 1: {
                owner.advanceQueue(true);
                return;
            }
            case 2: {
                owner.advanceQueue(true);
                return;
            }
            case 3: {
                owner.advanceQueue(false);
                return;
            }
            default: {
                owner.advanceQueue(false);
                return;
            }
        }
    }
}
