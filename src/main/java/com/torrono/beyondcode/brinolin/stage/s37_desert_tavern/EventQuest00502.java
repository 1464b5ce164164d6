/*
 * Plays a short chat with the tavern bartender in three steps. Step 1 walks the player to stand
 * beside the bartender. Step 2 has the bartender wait facing down and the player face up, then
 * shows random lines. Step 3 ends the event without touching any quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import app.stage.WalkingStage;

import telrinia.DesertTavernEvent;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00502 extends EventAbstract {


    @Override
    public final String getClassName() { return this.getClass().getName(); }
    @Override
    public final boolean runEvent() { return true; }
    @Override
    public final boolean needsTransition() { return true; }

    public EventQuest00502() { super(SceneType.STAGE); }

    @Override
    public final void onStart(String optionSelected) {

    }

    @Override
    public final void onEventRun(int eventStep, String optionSelected) {
        final DesertTavernEvent event = (DesertTavernEvent) GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract bartender = event.bartender;
        final WalkingStage stage = GameContext.instance.walkingStage;

        switch(eventStep) {

            case 1:
            {
                // The 2 matches the two addStep calls below.
                MovePath path = new MovePath(2);
                // The path starts at the player's current spot, and the second point keeps the
                // same y, so the walk is horizontal only.
                path.addStep(stage.x,stage.y);
                // The target x is the one the bartender reports for its DOWN side.
                path.addStep(bartender.getBubbleXFromSelf(Direction.DOWN), stage.y);

                // The handler is bound to this event so the end of the walk can report back to it.
                stage.startPath(path,new SceneActionHandler(this,28));
                return;
            }
            case 2:
            {

                bartender.standWaiting(Direction.DOWN);
                stage.setFacing(Direction.UP, true);

                // Three groups of lines are passed, with two, three and two entries.
                showRandomText(ActorType.DESERT_BARTENDER,
                        new Integer[]{R.string.event_s37_q00502_dialog2A, R.string.event_s37_q00502_dialog2B},
                        new Integer[]{R.string.event_s37_q00502_dialog2C, R.string.event_s37_q00502_dialog2D, R.string.event_s37_q00502_dialog2E},
                        new Integer[]{R.string.event_s37_q00502_dialog2F, R.string.event_s37_q00502_dialog2G});

                fadeOut(true);
                return;
            }
            case 3:
            {

                finishEvent();
                return;
            }

        }
    }
}
