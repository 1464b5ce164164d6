/*
 * Handles the Workshop door with one of two counter-driven sequences, chosen by the
 * JUNKYARD_IsWORKSHOPDoorUnlocked quest flag. When the door is unlocked, needsTransition switches
 * to the Workshop stage and returns false; onEventRun opens the door, lines the character up at x
 * = 912, walks it up to y = 350 and closes the door before finishing. When it is locked, the
 * character is lined up at the same x, shown the locked message with its sound, moved 40 units and
 * released. needsTransition and onEventRun both read the flag on every call, so each branch keeps
 * its own step numbering.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.dialog.Event902Callback;
import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

/** Walking event used to open the Workshop door. */
public class Event902A extends EventAbstract
{
    public Event902A()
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
        // This is the same flag that picks the branch in onEventRun; returning false here means
        // this event performs the stage change itself.
        if (QuestFlagManager.QuestFlagBooleanType.JUNKYARD_IsWORKSHOPDoorUnlocked.getValue())
        {
            GameContext.instance.changeStage(StageType.WORKSHOP, 1);
            return false;
        }
        else
            return true;
    }

    @Override public final void onStart(final String caller) { }

    @Override public final void onEventRun(final int counter, final String caller)
    {
        final WalkingStage self = GameContext.instance.walkingStage;

        if (QuestFlagManager.QuestFlagBooleanType.JUNKYARD_IsWORKSHOPDoorUnlocked.getValue())
        {
            switch (counter)
            {
                case 1: // Open the door and pull the character to the door trigger.
                    ((JunkyardStageAssets)GameContext.instance.stageAssets).setDoorOpen(
                        true,
                        true
                    );

                    // x = 912 is the door column; when the character already stands there, the
                    // walk is skipped and advanceEvent is called directly instead of waiting on a
                    // move callback.
                    if (self.x == 912) // Already in front of the door.
                        advanceEvent(null);
                    else
                    {
                        // The character is turned toward the door before it slides: from x = 850
                        // it faces right and moves along the path (850, y) to (912, y). Exact
                        // equality was already handled above.
                        if (self.x < 912)
                            self.walkAndStop(Direction.RIGHT, true);
                        else if (self.x > 912)
                            self.walkAndStop(Direction.LEFT, true);
    
                        MovePath path = new MovePath(2);
                        path.addPoint(self.x, self.y);
                        path.addPoint(912, self.y);
    
                        self.stopMoving();
                        self.registerEntityModifier(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path,
                            new Event902Callback(this, 0),
                            null,
                            EasingFunction.sineOut()
                        ));
                    }
                    break;

                case 2: // Enter the workshop.
                    MovePath path = new MovePath(2);
                    path.addPoint(self.x, self.y);
                    // The character walks straight up the door column to y = 350; the move
                    // duration and the HUD distance effect are fed the same speed.
                    path.addPoint(self.x, 350);

                    self.walkAndStop(Direction.UP, true);
                    final float speed = CommonUtils.walkSpeed;
                    self.registerEntityModifier(new MoveAction(
                        CommonUtils.pathDuration(speed, path),
                        path,
                        new Event902Callback(this, 1),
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

                case 3: // End the event.
                    ((JunkyardStageAssets)GameContext.instance.stageAssets).setDoorOpen(
                        false,
                        false
                    );
                    finishEvent();
                    break;
            }
        }
        else
        {
            switch (counter)
            {
                case 1: // Pull the character to the door trigger.
                    // This is the same alignment as in the unlocked branch, but the move callback
                    // is built with 2 instead of 0.
                    if (self.x == 912) // Already in front of the door.
                        advanceEvent(null);
                    else
                    {
                        if (self.x < 912)
                            self.walkAndStop(Direction.RIGHT, true);
                        else if (self.x > 912)
                            self.walkAndStop(Direction.LEFT, true);
    
                        MovePath path = new MovePath(2);
                        path.addPoint(self.x, self.y);
                        path.addPoint(912, self.y);
    
                        self.stopMoving();
                        self.registerEntityModifier(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path,
                            new Event902Callback(this, 2),
                            null,
                            EasingFunction.sineOut()
                        ));
                    }
                    break;

                case 2: // Show the door locked dialog.
                    // The character turns to face the door before the locked message and its sound
                    // play.
                    self.setFacing(Direction.UP, true);
                    appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();
                    fadeOut(true);
                    break;

                case 3: // Back away from the door.
                    // The 40-unit move uses a SceneActionHandler built with 28, the same value
                    // Event901B uses for its walk.
                    self.walkDistance(40, new SceneActionHandler(this, 28));
                    break;

                case 4: // End the event and return the control to the player.
                    finishEvent();
                    break;
            }
        }
    }
}
