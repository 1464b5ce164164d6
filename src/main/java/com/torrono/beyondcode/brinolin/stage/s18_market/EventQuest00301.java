package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.QuestHelper;
import app.market.MarketScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.crunchybit.alchemica.R;

/**
 * This handles the talk event that happens with the Market Guard Soldier.
 * 
 */
public class EventQuest00301 extends EventAbstract {

/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public EventQuest00301() {
        super(SceneType.STAGE);
    }
    
    
/* Public Methods */
    @Override
    public final String getClassName() {
        return (this.getClass().getName());
    }

    @Override
    public final boolean runEvent() {
        return (true);
    }

    @Override
    public final boolean needsTransition() {
        
        //The added patron "Soldier" is now available when looking for a new actor.
        EventParameter.instance.isSoldierActorTypesAvailable = true;

        return (true);
    }

    @Override
    public final void onStart(String parameters) {
        
    }

    @Override
    public final void onEventRun(int counter, String selected) {
        
        //Grab a reference to this scene's actor object.
        ActorAbstract soldier = ((MarketScene)GameContext.instance.stageAssets.mapLayer).guardSoldierActor;
        
        //Depending on which counter we're currently at, do something.
        switch (counter) {
        case 1:
            //Make the soldier stop and start talking.
            soldier.pauseWander();
            soldier.startTalk(new CallbackDispatcher(5, this, null));
            return;
            
        case 2:
            //Show a message from the soldier.
            showRandomText(R.string.event_s18_q00301_actor,
                    QuestHelper.withActor(soldier, R.string.event_s18_q00301_dialog2A),
                    new Integer[]{ R.string.event_s18_q00301_dialog2B, R.string.event_s18_q00301_dialog2C },
                    new Integer[]{ R.string.event_s18_q00301_dialog2D, R.string.event_s18_q00301_dialog2E },
                    new Integer[]{ R.string.event_s18_q00301_dialog2F, R.string.event_s18_q00301_dialog2G });
            
            //Draw the message box.
            fadeOut(false);
            return;
            
        case 3:
            //If the soldier patron type isn't available yet, show more text.
            //Otherwise skip straight to the end.
            if (!EventParameter.instance.isSoldierActorTypesAvailable) {
                appendText(R.string.event_s18_q00301_actor, 
                        R.string.event_s18_q00301_dialog3A, R.string.event_s18_q00301_dialog3B);
                fadeOut(true);
                return;
            }
            
            setTextBoxVisible(false);
            // This jumps straight to the ending, so counter 4 is never reached.
            setCounterAndRun(5, null);
            return;
            
        case 4:
            //Offer the soldier patron type.
            showNewPatrons(
                    new Integer[] { R.string.add_actor_patron_soldier },
                    new ActorPatronType[] { ActorPatronType.SOLDIER },
                    0,
                    new CallbackDispatcher(5, this, null));
            
            //The added patron "Soldier" is now available when looking for a new actor.
            EventParameter.instance.isSoldierActorTypesAvailable = true;
            return;
            
        case 5:
            // The soldier is turned down and allowed to wander again, undoing the pause from
            // counter 1.
            soldier.standFacing(Direction.DOWN);
            soldier.resumeWander(true);
            
            //Finish this event.
            finishEvent();
            return;
        }
    }
}
