/*
 * Plays a fixed conversation with the bartender that starts quest index 3. onEventRun alternates
 * speakers from case 2 to case 10 and keeps the player on its current facing throughout. The
 * player's lines use playActionAnimation and the bartender's lines use setFacing, while the
 * bartender switches between standFacing and standWaiting to match. Case 10 attaches a hot spot
 * for EventQuest00402 to the bartender, and needsTransition moves quest 3 to stage 2.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00401 extends EventAbstract
{
    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00401()
    {
        super(SceneType.STAGE);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // Quest 3 moves to stage 2 with no condition, as this conversation has no branch.
        EventParameter.instance.questStatusList.get(3).advanceStage(2);
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final void onStart(String option)
    {
        // no op
    }

    @Override
    public final void onEventRun(int counter, String option)
    {
        GameContext context = GameContext.instance;
        GridWalker s = context.walkingStage;
        // The map layer must be a TavernStageHandler here, or the cast throws before any step
        // runs.
        ActorAbstract bartender = ((TavernStageHandler) context.stageAssets.mapLayer).bartender;

        switch (counter)
        {
            case 1:
                // Wandering is paused and the bartender is turned to its talk facing before
                // startTalk, whose callback runs case 2.
                bartender.pauseWander();
                bartender.standFacing(bartender.getTalkFacing());
                bartender.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                bartender.standFacing(bartender.getTalkFacing());
                // s.facing is passed back in, so the player animates without turning to a new
                // direction.
                s.playActionAnimation(s.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00401_dialog2);
                fadeOut(false);
                break;
            case 3:
                bartender.standWaiting(bartender.getTalkFacing());
                s.setFacing(s.facing, true);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00401_dialog3);
                fadeOut(false);
                break;
            case 4:
                bartender.standFacing(bartender.getTalkFacing());
                s.playActionAnimation(s.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00401_dialog4A,
                        R.string.event_s07_q00401_dialog4B);
                fadeOut(false);
                break;
            case 5:
                bartender.standWaiting(bartender.getTalkFacing());
                s.statusIcon.setIcon(null);
                s.setFacing(s.facing, true);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00401_dialog5);
                fadeOut(false);
                break;
            case 6:
                bartender.standFacing(bartender.getTalkFacing());
                s.playActionAnimation(s.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00401_dialog6);
                fadeOut(false);
                break;
            case 7:
                bartender.standWaiting(bartender.getTalkFacing());
                s.setFacing(s.facing, true);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00401_dialog7A,
                        R.string.event_s07_q00401_dialog7B, R.string.event_s07_q00401_dialog7C);
                fadeOut(false);
                break;
            case 8:
                bartender.standFacing(bartender.getTalkFacing());
                s.playActionAnimation(s.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00401_dialog8);
                fadeOut(false);
                break;
            case 9:
                bartender.standWaiting(bartender.getTalkFacing());
                s.setFacing(s.facing, true);
                appendText(ActorType.BARTENDER, R.string.event_s07_q00401_dialog9A,
                        R.string.event_s07_q00401_dialog9B);
                fadeOut(false);
                break;
            case 10:
                bartender.standFacing(bartender.getTalkFacing());
                // The EventQuest00402 hot spot is created with the directions LEFT, RIGHT and DOWN
                // and a null option, and it is set up before the last line, so it is already in
                // place when the event finishes.
                bartender.createHotSpot(EventQuest00402.class.getName(), new Direction[]
                {   Direction.LEFT, Direction.RIGHT, Direction.DOWN}, null);
                s.playActionAnimation(s.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s07_q00401_dialog10);
                // fadeOut(true) is used only for this last line; the earlier lines pass false.
                fadeOut(true);
                break;
            case 11:
                // The player's facing is set to its own current value before finishEvent ends the
                // scene.
                s.setFacing(s.facing, true);
                finishEvent();
                break;
        }
    }

}
