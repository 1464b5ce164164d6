package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import motion.MoveAction;
import motion.MovePath;
import sweethome.events.Event2701ACallback;

/**
 * Leaves the sweet home through its door (the hot spot at 552-608, 596 that SweetHomeIdolStage
 * places): the player lines up with the door, walks out while the stage fades, and comes out in the
 * town.
 * The tree lost this event; the door column (x 580, the middle of the hot spot) and the way out
 * are taken from the hot spot, and the town entry (8) is the one EventQuest08906 leaves the sweet
 * home by.
 */
public class Event2701A extends EventAbstract {

    /** The x of the door column: the middle of the door hot spot. */
    public static final float DOOR_X = 580f;

    public Event2701A() {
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
        GameContext.instance.changeStage(StageType.TOWN, 8);
        return false;
    }

    @Override
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int step, final String tag) {
        final WalkingStage walker = GameContext.instance.walkingStage;
        switch (step) {
            case 1: {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                if (walker.x != DOOR_X) {
                    walker.walkAndStop(walker.x < DOOR_X ? Direction.RIGHT : Direction.LEFT, true);
                    final MovePath linePath = new MovePath(2);
                    linePath.addPoint(walker.x, walker.y);
                    linePath.addPoint(DOOR_X, walker.y);
                    walker.clearEntityModifiers();
                    walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, linePath),
                            linePath, new Event2701ACallback(this, 0), null, EasingFunction.sineOut()));
                } else {
                    advanceEvent(null);
                }
                break;
            }
            case 2: {
                final MovePath outPath = new MovePath(2);
                outPath.addPoint(walker.x, walker.y);
                outPath.addPoint(walker.x, walker.y + 100f);
                walker.startPath(outPath, new SceneActionHandler(this, 28));
                EffectHelper.applyDistanceOffset(outPath, CommonUtils.walkSpeed, 0.01F, GameContext.instance.stageHud);
                break;
            }
            default:
                finishEvent();
                break;
        }
    }
}
