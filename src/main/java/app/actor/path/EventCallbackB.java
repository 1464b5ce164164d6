package app.actor.path;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Walk callback of the mine entrance walk event (Event6102A): when the player's walk to the gate ends (variants 0 and 1), the
 * event goes on to its next step; when his step into the portal ends (variant 2), the chosen dungeon (the mine) is entered and
 * the event ends, as the other portals' last step does (EventS01Callback).
 */
public final class EventCallbackB implements TaskCallback<Object> {

    public final EventAbstract event;
    public final int variant;

    public EventCallbackB(EventAbstract event, int variant) {
        this.event = event;
        this.variant = variant;
    }

    @Override
    public void onStarted(EventContext context, Object item) {
    }

    @Override
    public void onFinished(EventContext context, Object item) {
        if (variant == 2) {
            game.GameContext.instance.enterDungeon();
            event.finish();
        } else {
            event.advanceEvent(null);
        }
    }
}
