/*
 * Completes the entry into the Junkyard by placing the character at the column Event901A recorded
 * and walking it 60 units up into the stage. Step 1 dims the HUD, positions the character and
 * starts the path. Step 2 turns the character up and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MovePath;

/** Walking event used to complete the transition into the Junkyard. */
public class Event901B extends EventAbstract
{
    public Event901B()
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
        return true;
    }

    @Override public final void onStart(final String caller) { }

    @Override public final void onEventRun(final int counter, final String caller)
    {
        final WalkingStage self = GameContext.instance.walkingStage;
        MovePath path;

        switch (counter)
        {
            case 1:
                // Event901A writes this offset when leaving; an offset of 22 puts the character
                // back at x = 730, the column it left from.
                final float xOffset = EventParameter.instance.entranceOffset;

                GameContext.instance.stageHud.setIntensity(0.5f);
                self.placeAtTile((708 + xOffset), 620, 8, 6, Direction.UP);

                path = GameUtils.setFlagAndCreate(self, true, 2);
                path.addPoint(self.x, self.y);
                // This mirrors the 60-unit downward exit in Event901A, so the walk ends 60 units
                // above where placeAtTile put the character.
                path.addPoint(self.x, (self.y - 60));
                self.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2: // End the event now that the character is ready.
                self.setFacing(Direction.UP, true);
                finishEvent();
                break;
        }
    }
}
