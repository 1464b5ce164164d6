package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;

/**
 * The arrival in the sweet home through the tome (SweetHomeStageAssets.onTick, frame 1). Steps 1
 * to 6 are the arrival; EventQuest08905 and EventQuest08906 run them first and go on with their
 * own steps from 7; on its own the event ends at step 7.
 * The tree lost this event's script (its lines and animations are in no file and no string); step 1
 * places the walker on the floor beside the tome (tile 2,4) and fades the stage in, as the other
 * stages' arrivals do, then the steps only wait half a second and pass on.
 */
public class Event2705B extends EventAbstract {

    public Event2705B() {
        super(SceneType.STAGE);
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public void onStart(final String pStageName) {
    }

    @Override
    public boolean runEvent() {
        return true;
    }

    @Override
    public boolean needsTransition() {
        return true;
    }

    @Override
    public void onEventRun(final int pCounter, final String pStageName) {
        switch (pCounter) {
            case 1:
                GameContext.instance.walkingStage.placeAtPixel(192f, 384f, 2, 4);
                GameContext.instance.walkingStage.setPaused(true);
                GameContext.instance.stageHud.fadeOut(0.5f);
                this.runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                this.advanceEvent(null);
                break;
            default:
                this.finishEvent();
                break;
        }
    }
}
