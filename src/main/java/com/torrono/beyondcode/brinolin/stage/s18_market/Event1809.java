package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.QuestHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

/**
 * Talk event with the wandering market merchant.
 * 
 */
public class Event1809 extends EventAbstract {
    
/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public Event1809() {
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
        return (true);
    }

    @Override
    public final void onStart(String parameters) {
        
    }

    @Override
    public final void onEventRun(int counter, String selected) {
        
        // Grab a reference to the actor.
        ActorAbstract actor = ((MarketStageAssets)GameContext.instance.stageAssets).merchantActor;
        
        //Depending on the given counter, do a given operation.
        switch (counter) {
        case 1:
            //Make the merchant stand still.
            actor.pauseWander();
            actor.startTalk(new CallbackDispatcher(5, this, null));
            return;
            
        case 2:
            //Draw the message box.
            appendText(QuestHelper.withActor(actor,
                            R.string.event_s18_1809_actor),
                            R.string.event_s18_1809_dialog2A, R.string.event_s18_1809_dialog2B);
            // This passes true, unlike the stall events which pass false, so no yes/no answer step
            // follows.
            fadeOut(true);
            return;
            
        case 3:
            //Make the merchant face the frontside again.
            actor.standFacing(actor.getTalkFacing());
            
            //Allow the merchant to move around.
            actor.resumeWander(true);
            
            //End the event.
            finishEvent();
            return;
        }
    }
}
