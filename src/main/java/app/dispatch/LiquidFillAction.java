/*
 * Each timer tick advances one liquid tube's fill by a step, and the tube stops once its counter
 * passes a threshold. The counter for tube index is kept in the shared assets.fillLevels array, so
 * it carries over between ticks and between actions that use the same index. On completion the
 * tube stops filling, is hidden when resultLevel is 0, and notifies the listener if there is one.
 */
package app.dispatch;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;

import timer.DrawAction;
import timer.TimedAction;

public final class LiquidFillAction implements DrawAction {
    public final LiquidPuzzleGameAssets assets;
    public final ActionListener listener;
    public final int index;
    public final int column;
    public final float step;
    public final float threshold;
    public final int resultLevel;

    public LiquidFillAction(final LiquidPuzzleGameAssets assets, final int index, final int column, final float step, final float threshold, final int resultLevel, final ActionListener listener) {
        this.assets = assets;
        this.index = index;
        this.column = column;
        this.step = step;
        this.threshold = threshold;
        this.resultLevel = resultLevel;
        this.listener = listener;
    }

    @Override
    public final void onTimePassed(final TimedAction timedAction) {
        final int index = this.index;
        final LiquidPuzzleGameAssets assets = this.assets;
        final float[] progress = assets.fillLevels;
        // The counter is raised before the height and the completion check are worked out, so the
        // first tick already counts as step 1.
        final float n = progress[index] + 1.0f;
        progress[index] = n;
        // The height is the counter times step, plus 9 for each column; with step 2 and column 1,
        // counter 3 gives 3*2 + 9 = 15.
        assets.liquidTubes[index].setFillHeight(n * this.step + 9.0f * this.column);
        // With threshold 0.31, counter 15 gives 0.30, which does not end the fill, and counter 16
        // gives 0.32, which does.
        if (assets.fillLevels[index] * 0.02f > this.threshold) {
            assets.liquidTubes[index].stopFilling();
            if (this.resultLevel == 0) {
                assets.liquidTubes[index].setVisible(false);
            }
            if (this.listener != null) {
                this.listener.onComplete();
            }
        }
    }
}
