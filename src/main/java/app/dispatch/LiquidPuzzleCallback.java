package app.dispatch;

import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

/**
 * On finish, lowers the level gauge by 0.2, or clears it when the level is too low to stay
 * positive.
 */
public final class LiquidPuzzleCallback implements TaskCallback {
    public final float level;
    public final LiquidPuzzleGameAssets assets;

    public LiquidPuzzleCallback(final LiquidPuzzleGameAssets assets, final float level) {
        this.assets = assets;
        this.level = level;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        final EventData eventData = (EventData)o;
        // Levels at or below 0.3 clear the gauge rather than leaving a sliver of 0.1 or less.
        if (this.level > 0.3f) {
            this.assets.levelGauge.setLevel(this.level - 0.2f, null);
        }
        else {
            this.assets.levelGauge.clear();
        }
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        final EventData eventData = (EventData)o;
    }
}
