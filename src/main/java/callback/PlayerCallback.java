package callback;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import game.GameContext;

/**
 * Timed step of the store's first quest event (EventQuest00101 kind 8, bound to the walker: "the
 * choice box is opened by step 8 shortly after this dialog starts, so the options appear
 * together with the question"): the running stage event goes on with its next step.
 */
public final class PlayerCallback implements ActionListener {
    public final WalkingStage walker;
    public final int kind;

    public PlayerCallback(final WalkingStage walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (GameContext.instance != null && GameContext.instance.stageEvent != null) {
            GameContext.instance.stageEvent.advanceEvent(null);
        }
    }
}
