package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import app.event.GameUtils;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;
import motion.MovePath;

/**
 * The arrival in the sweet home through its door (SweetHomeStageAssets.onTick, frame 0, when
 * quest 89 is not running): the player steps in from the door while the stage fades in.
 * The tree lost this event; the door column is the one of Event2701A and the step in (100 px up,
 * half a second of fade) follows the other stages' door arrivals.
 */
public class Event2701B extends EventAbstract {

    public Event2701B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        GameContext.instance.walkingStage.setFacing(Direction.UP, true);
        return true;
    }

    @Override
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int step, final String tag) {
        final WalkingStage walker = GameContext.instance.walkingStage;
        switch (step) {
            case 1: {
                walker.setPosition(Event2701A.DOOR_X, walker.y);
                final MovePath inPath = GameUtils.setFlagAndCreate(walker, true, 2);
                inPath.addPoint(walker.x, walker.y);
                inPath.addPoint(walker.x, walker.y - 100f);
                walker.startPath(inPath, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.fadeOut(0.5F);
                break;
            }
            default: {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                walker.updateTilePosition();
                finishEvent();
                break;
            }
        }
    }
}
