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
 * The tree lost this event; he starts at the door and steps in as the first commit's own door
 * arrivals here do (EventQuest08904's short walk: 534,616 on tile 6,6, 120 px up, ending on row 5),
 * with half a second of fade.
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
                walker.setStartPosition(534, 616, 6, 6);
                final MovePath inPath = GameUtils.setFlagAndCreate(walker, true, 2);
                inPath.addPoint(walker.x, walker.y);
                inPath.addPoint(walker.x, walker.y - 120f);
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
