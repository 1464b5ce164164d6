/*
 * Handles the farm door at x 728, whose behaviour depends on the FARM_IsLODGEDoorUnlocked quest
 * flag. When the flag is set, needsTransition switches to the LODGE stage with argument 1 and
 * returns false. The steps then open the door, walk the walker to x 728, walk it up to y 180, and
 * close the door before finishing. When the flag is clear, needsTransition returns true. The steps
 * then align the walker, face it up, show the locked-door text with its sound, fade out, step it
 * 40 units away and finish. The flag is read again on every step, so each call follows whichever
 * branch the flag selects at that moment.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

public class Event1102A extends EventAbstract {

    public Event1102A() { super(SceneType.STAGE); }

    @Override public final String  getClassName()                          { return getClass().getName(); }
    @Override public final boolean runEvent()                              { return true; }
    @Override public final boolean needsTransition()                       {
        if (QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue()) {
            GameContext.instance.changeStage(StageType.LODGE, 1);
            return false;
        }
        else
            return true;
    }
    @Override public final void    onStart(String eventRunSource)          { }
    @Override public final void    onEventRun(int step, String argument)   {

        WalkingStage walker = GameContext.instance.walkingStage;

        // Both branches share the same alignment in step 1. Only the unlocked branch opens the
        // door first, and it keeps the door open until step 3.
        if (QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue()) {

            switch (step) {
                case 1:
                    ((FarmStageAssets)GameContext.instance.stageAssets).setDoorOpen(true, true);
                    // Walks horizontally to x 728 only when not already there. For example, x 700
                    // faces right and moves 28 units, and x 760 faces left. At exactly 728 no move
                    // is started, and advanceEvent(null) goes straight on to the next step.
                    if (walker.x != 728.0F) {
                        if (walker.x < 728.0F)
                            walker.walkAndStop(Direction.RIGHT, true);
                        else if (walker.x > 728.0F)
                            walker.walkAndStop(Direction.LEFT, true);
                        MovePath path1 = new MovePath(2);
                        path1.addPoint(walker.x, walker.y);
                        path1.addPoint(728.0F, walker.y);
                        walker.clearPath();
                        walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path1), path1, new EventCallback(this, 6), null,
			                EasingFunction.sineOut()));
                    }
                    else
                        advanceEvent(null);
                    break;

                case 2:
                    MovePath path2 = new MovePath(2);
                    path2.addPoint(walker.x, walker.y);
                    // Keeps x and moves only vertically, up to y 180, while facing up.
                    path2.addPoint(walker.x, 180.0F);
                    walker.walkAndStop(Direction.UP, true);
                    float s = CommonUtils.walkSpeed;
                    walker.startAction(new MoveAction(CommonUtils.pathDuration(s, path2), path2, new EventCallback(this, 6), null,
			            EasingFunction.sineOut()));
                    EffectHelper.applyDistanceOffset(path2, s, 0.01F, GameContext.instance.stageHud);
                    break;

                // Closes the door again after the walk up, then ends the event.
                case 3:
                    ((FarmStageAssets)GameContext.instance.stageAssets).setDoorOpen(false, false);
                    finishEvent();
                    break;
            }

        }
        else {

            switch (step) {
                case 1:
                    
                    if (walker.x != 728.0F) {
                        if (walker.x < 728.0F)
                            walker.walkAndStop(Direction.RIGHT, true);
                        else if (walker.x > 728.0F)
                            walker.walkAndStop(Direction.LEFT, true);
                        MovePath path1 = new MovePath(2);
                        path1.addPoint(walker.x, walker.y);
                        path1.addPoint(728.0F, walker.y);
                        walker.clearPath();
                        walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path1), path1, new EventCallback(this, 6), null,
			                EasingFunction.sineOut()));
                    }
                    else
                        advanceEvent(null);
                    break;

                case 2:
                    // Turns to the door before the locked message, the door-locked effect sound
                    // and fadeOut(true).
                    walker.setFacing(Direction.UP, true);
                    appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                    CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                    fadeOut(true);
                    break;

                case 3:
                    // Moves the walker 40 units via walkDistance; step 4 then just finishes the
                    // event.
                    walker.walkDistance(40.0F, new SceneActionHandler(this, 28));
                    break;

                case 4:
                    finishEvent();
                    break;

            }

        }

    }

}
