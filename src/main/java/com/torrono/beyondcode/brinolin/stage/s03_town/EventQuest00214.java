/*
 * Runs a short exchange with the guard held as guard03 in the town map layer, choosing its script
 * by the walker's facing and the saved flag QUEST002_TalkGUARD_03. Facing down gives a two-step
 * reply with no turn, in which the guard's line is a silent message. Otherwise a false flag gives
 * a six-step first conversation that sets the flag at its end, and a true flag gives a three-step
 * repeat built with showRandomText. Each onEventRun call performs the step for its counter, and
 * the script is chosen again on every call.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownStageSetup;

public class EventQuest00214 extends EventAbstract
{
    public EventQuest00214()
    {
        super(SceneType.STAGE);
    }



    @Override
    public final String getClassName() { return this.getClass().getName(); }




    @Override
    public final boolean runEvent() { return true; }




    @Override
    public final boolean needsTransition()
    {
        return true;
    }




    @Override
    public final void onStart(String param_string) {}




    @Override
    public final void onEventRun(int counter, String param_s)
    {
        GameContext ctx = GameContext.instance;
        TownStageSetup mapLayer = (TownStageSetup)ctx.stageAssets.mapLayer;
        ActorAbstract guard03 = mapLayer.guard03;
        // ctx.walkingStage is held through its GridWalker type, which gives access to facing and
        // the animation calls used below.
        GridWalker walker = ctx.walkingStage;



        // Facing down skips the guard's turn entirely, so this script has no callback step and
        // ends at step 2.
        if(walker.facing == Direction.DOWN)
        {
            switch(counter)
            {
                default:
                    break;
                case 1:
                    appendText(ActorType.GUARD_03, R.string.event_message_silent);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00214_A_dialog1);
                    fadeOut(true);
                    break;
                case 2:
                    finishEvent();
                    break;
            }
        }
        else
        {
            // The long conversation runs only while this flag still reads false. Step 6 sets it
            // to true, so later talks get the short lines.
            if(!QuestFlagManager.QuestFlagBooleanType.QUEST002_TalkGUARD_03.getValue())
            {
                switch(counter)
                {
                    default: // break if bad case
                        break;
                    case 1:
                        // The dispatcher carries this event, so finishing the turn leads on to
                        // step 2.
                        guard03.turnToPlayer(new CallbackDispatcher(5,this,null));
                        break;
                    case 2:
                        guard03.standFacing(guard03.facing);
                        walker.playActionAnimation(walker.facing);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00214_B_dialog2);
                        fadeOut(false);
                        break;
                    case 3:
                        guard03.playTalkAnimation(guard03.facing);
                        walker.setFacing(walker.facing,true);
                        appendText(ActorType.GUARD_03, R.string.event_s03_q00214_B_dialog3A, R.string.event_s03_q00214_B_dialog3B);
                        fadeOut(false);
                        break;
                    case 4:
                        guard03.playGestureAnimation(guard03.facing,0);
                        appendText(ActorType.GUARD_03, R.string.event_s03_q00214_B_dialog4);
                        fadeOut(false);
                        break;
                    case 5:
                        guard03.playTalkAnimation(guard03.facing);
                        appendText(ActorType.GUARD_03, R.string.event_s03_q00214_B_dialog5A, R.string.event_s03_q00214_B_dialog5B);
                        fadeOut(true);
                        break;
                    case 6:
                        // Writing the flag at the last step rather than the first keeps every step
                        // of this run in this branch, since the condition is read again on each
                        // call.
                        QuestFlagManager.QuestFlagBooleanType.QUEST002_TalkGUARD_03.setValue(true); // Flag set
                        // Both of the guard's conversations end with him facing DOWN, whatever
                        // direction turnToPlayer left him in.
                        guard03.standFacing(Direction.DOWN);
                        finishEvent();
                        break;
                }
            }
            else
            {
                switch(counter)
                {
                    default:
                        break;
                    case 1:
                        guard03.turnToPlayer(new CallbackDispatcher(5,this,null));
                        break;
                    case 2:
                        guard03.playTalkAnimation(guard03.facing);
                        // Two header lines are passed, each followed by an array of two
                        // alternative lines.
                        showRandomText(ActorType.GUARD_03,
                                R.string.event_s03_q00214_C_dialog2A,
                                new Integer[]{
                                        R.string.event_s03_q00214_C_dialog2B,
                                        R.string.event_s03_q00214_C_dialog2C,
                                },
                                R.string.event_s03_q00214_C_dialog2D,
                                new Integer[]{
                                        R.string.event_s03_q00214_C_dialog2E,
                                        R.string.event_s03_q00214_C_dialog2F,
                                });
                        fadeOut(true);
                        break;
                    case 3:
                        guard03.standFacing(Direction.DOWN);
                        finishEvent();
                        break;
                }
            }
        }
    }
}
