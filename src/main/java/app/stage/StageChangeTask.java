/*
 * Runnable that switches stages: when run, it clears the context's transient state and prepares
 * the stage. It then enters the target stage through StageScene, passing the stored index with the
 * reload and resetState flags.
 */
package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.stage.StageType;

/**
 * Task that changes the current stage.
 */
public final class StageChangeTask implements Runnable {
    public final GameContext owner;
    public final StageType stage;
    public final int index;
    public final boolean reload;
    public final boolean resetState;

    public StageChangeTask(GameContext owner, StageType stage,
            int index, boolean reload, boolean resetState) {
        this.owner = owner;
        this.stage = stage;
        this.index = index;
        this.reload = reload;
        this.resetState = resetState;
    }

    @Override
    public final void run() {
        owner.clearTransients();
        owner.prepareStage();
        StageScene.enter(stage, index, false, reload, true, resetState);
    }
}
