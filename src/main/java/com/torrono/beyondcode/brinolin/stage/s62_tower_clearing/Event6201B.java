/*
 * Brings the player onto the stage from below. Step 1 fades the HUD out over 0.5, places the
 * player at (1488, 1208) on tile (19, 4) facing DOWN, and turns on event mode. It then walks the
 * player 120 units up, with an EventCallback tagged 10. Step 2 stops the walk, refreshes the tile
 * position, faces UP and finishes. getClassName, needsTransition and onEventRun are not final, and
 * EventQuest00501 extends this class and reuses step 1 through its default branch.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.dialog.EventCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event6201B extends EventAbstract
{
    public Event6201B()
    {
        super(SceneType.STAGE);
    }

    @Override
    public String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        WalkingStage stage = context.walkingStage;

        MovePath path;

        switch (counter)
        {
            // place at the entrance and walk up into the stage
            case 1:
                context.stageHud.fadeOut(0.5f);
                // Placement and event mode come before the walk, so the path below reads the
                // placed coordinates.
                stage.placeFacing(1488.0f, 1208.0f, 19, 4, Direction.DOWN);
                stage.setEventMode(true);
                stage.walkAndStop(Direction.UP, true);

                // The target is 120 above the start with x unchanged. For example, y 1208 becomes
                // 1088.
                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x, stage.y - 120.0f);

                stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                                                 path,
                                                 new EventCallback(this, 10),
                                                 null,
                                                 EasingFunction.sineOut()));
                break;

            case 2:
                // Movement is stopped before the tile position is refreshed, so the stored tile
                // reflects where the walk ended.
                stage.stopMoving();
                stage.updateTilePosition();
                // GameContext.instance.walkingStage is the same object as the local stage, so this
                // sets the player's final facing to UP.
                GameContext.instance.walkingStage.setFacing(Direction.UP, true);
                finishEvent();
                break;
        }
    }
}
