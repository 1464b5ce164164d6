/*
 * Walks the character 60 units down out of the Junkyard, then hands off to the Intersection stage.
 * needsTransition asks for the stage change itself and returns false. onEventRun works through a
 * counter: step 1 saves the horizontal entrance offset in the shared EventParameter and starts the
 * eased walk, and step 2 ends the event. Event901B reads the saved offset to put the character
 * back at the same column when it returns.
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
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

/** Walking event leading from the Junkyard to the Intersection. */
public class Event901A extends EventAbstract
{
    public Event901A()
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
        // Because this event changes the stage here and returns false, it supplies its own
        // transition; the Intersection is entered with argument 2.
        GameContext.instance.changeStage(StageType.INTERSECTION, 2);
        return false;
    }

    @Override public final void onStart(final String caller) { }

    @Override public final void onEventRun(final int counter, final String caller)
    {
        final WalkingStage self = GameContext.instance.walkingStage;

        switch (counter)
        {
            case 1: // Start the transition event.
                // The offset is stored relative to x = 708 so the return event can rebuild the
                // column: at x = 730 the offset is 22, and Event901B places the character at 708 +
                // 22 = 730.
                EventParameter.instance.entranceOffset = (self.x - 708);

                MovePath path = new MovePath(2);
                path.addPoint(self.x, self.y);
                path.addPoint(self.x, (self.y + 60));

                // Walk down to the exit position.
                self.walkAndStop(Direction.DOWN, true);
                // The speed is read once so that the move duration and the HUD distance effect
                // below are both computed from the same speed and path.
                final float speed = CommonUtils.walkSpeed;
                self.registerEntityModifier(new MoveAction(
                    CommonUtils.pathDuration(speed, path),
                    path,
                    new EventCallback(this, 0),
                    null,
                    EasingFunction.sineOut()
                ));
                EffectHelper.applyDistanceOffset(
                    path,
                    speed,
                    0.01f,
                    GameContext.instance.stageHud
                );
                break;
            case 2: // End the event now that the transition is done.
                finishEvent();
                break;
        }
    }
}
