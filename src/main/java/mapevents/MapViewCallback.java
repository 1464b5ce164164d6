package mapevents;

import app.actor.path.MineEntranceStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The end of a golem animation of the mine entrance (EventQuest00513 kind 3, after the defeat's
 * steam burst, state 6: frames 35 to 39 once): the golem goes on steaming in state 7, which loops
 * frames 37 to 39, the tail of state 6.
 */
public final class MapViewCallback implements ActionListener {
    public final MineEntranceStage stage;
    public final int kind;

    public MapViewCallback(final MineEntranceStage stage, final int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 3) {
            this.stage.playAnimation(7, null);
        }
    }
}
