package puzzle;

import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;
import timer.DrawAction;
import timer.TimedAction;

/**
 * The action 0.2 s after a tap on the slide puzzle's reset button (TouchControl variant 19, kind 0;
 * the button sprite is made from resetButton): the tiles go back to their starting order and the
 * button's gate, locked on the tap, opens again.
 */
public final class SlidePuzzleAction implements DrawAction {
    public final TouchControl control;
    public final int kind;

    public SlidePuzzleAction(final TouchControl control, final int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        final DraraNorGameAssets assets = (DraraNorGameAssets) this.control.target;
        if (assets.puzzleTiles != null) {
            assets.puzzleTiles.reset();
        }
        assets.touchGate.unlock();
    }
}
