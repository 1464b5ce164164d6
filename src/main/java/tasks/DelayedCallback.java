package tasks;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The 0.05 s timer billing.MultiCallback (kind 21, kind 28 here) starts after an actor has left the
 * battle scene (the forced escape): the battle goes on, as the same class's item end (kind 20) does.
 */
public final class DelayedCallback implements DrawAction {
    public final Object owner;
    public final int kind;

    public DelayedCallback(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        app.battle.effect.BattleEffect.setActive(false);
    }
}
