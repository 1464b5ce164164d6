/*
 * Completes the exit from the Workshop: the character reappears in the Junkyard at the door and
 * walks down out of it. needsTransition turns the character down before the transition and returns
 * true. Step 1 fades the HUD, opens the door, places the character at (910, 356) and walks it down
 * by its own height. Step 2 closes the door and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.battle.effect.EffectHelper;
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

/** Walking event used to complete the transition between the Workshop and Junkyard. */
public class Event902B extends EventAbstract
{
    public Event902B()
    {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override public final boolean runEvent()
    {
        return true;
    }

    @Override public final boolean needsTransition()
    {
        GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
        return true;
    }

    @Override public final void onStart(final String caller) { }

    @Override public final void onEventRun(final int counter, final String caller)
    {
        final GameContext game = GameContext.instance;
        final WalkingStage self = game.walkingStage;
        MovePath path;

        switch (counter)
        {
            case 1: // Walk out through the workshop door.
                game.stageHud.fadeOut(0.5f);
                ((JunkyardStageAssets)GameContext.instance.stageAssets).setDoorOpen(true, false);

                // The character is placed facing down at the doorway, so the path built next
                // starts from the door.
                self.placeAtTile(910, 356, 10, 5, Direction.DOWN);

                path = EffectHelper.applyDirectionFlags(
                    self,
                    true,
                    Direction.DOWN,
                    true,
                    2
                );
                path.addPoint(self.x, self.y);
                // The target is 356 plus the character's height, so for a height of 48 the walk
                // ends at y = 404.
                path.addPoint(self.x, (356 + self.height));
                self.registerEntityModifier(new MoveAction(
                    CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                    path,
                    new EventCallback(this, 1),
                    null,
                    EasingFunction.sineOut()
                ));
                break;

            case 2: // End the event.
                ((JunkyardStageAssets)game.stageAssets).setDoorOpen(false, true);
                finishEvent();
                break;
        }
    }
}
