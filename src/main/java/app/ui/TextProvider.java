package app.ui;

import entity.Entity;
import timer.DrawAction;
import timer.TimedAction;
import timer.UpdateHandler;

/**
 * A repeating timer that can be paused, switched off and cancelled: every interval seconds it runs
 * its callback while it is active, not paused and not cancelled. It is either attached as a child
 * entity (MixGameSlot.pendingTimer: the hold-to-repeat of a slot button) or registered as an update
 * handler (BlacksmithGameAssets.pendingTask, FishingRankScene.refreshTimer, the shell game's round
 * timer); either way it ticks once a frame.
 */
public class TextProvider extends Entity implements UpdateHandler {

    /** Runs the callback while true (MixGameSlotButton switches it off when the hold ends). */
    public boolean active = true;
    /** Skips the ticks while true; the time already counted is kept. */
    public boolean paused;
    /** Stops the timer for good (the round has ended). */
    public boolean cancelled;
    /** A flag the owner of the timer sets while it waits for it (AbstractButton.owner). */
    public boolean pending;

    public final TimedAction timer;

    public TextProvider(final float seconds, final DrawAction callback) {
        super(0.0f, 0.0f);
        this.timer = new TimedAction(seconds, true, callback);
    }

    @Override
    public void onUpdate(final float secondsElapsed) {
        super.onUpdate(secondsElapsed);
        if (this.active && !this.paused && !this.cancelled) {
            this.timer.onUpdate(secondsElapsed);
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.timer.reset();
    }
}
