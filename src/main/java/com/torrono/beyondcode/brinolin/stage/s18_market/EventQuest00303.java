package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.market.MarketScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

/**
 * This handles the talk event that happens with the Fighter Master at the Market.
 * 
 */
public class EventQuest00303 extends EventAbstract {

/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public EventQuest00303() {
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
        
        // Mark the fighter master as talked to.
        QuestFlagManager.QuestFlagBooleanType fighter = QuestFlagManager.QuestFlagBooleanType.QUEST003_MarketTalkBrireVel;
        // The fighter flag is set to true just above, so this check always passes; only the wizard
        // flag decides.
        fighter.setValue(true);
        
        // Once both the fighter and the wizard master have been talked to,
        // activate quest 85 if it isn't active yet.
        if (fighter.getValue()) {
            QuestFlagManager.QuestFlagBooleanType wizard = QuestFlagManager.QuestFlagBooleanType.QUEST003_MarketTalkWizardMaster;
            if (wizard.getValue()) {
                // The active check stops a second talk from resetting quest 85's status back to 1.
                if (!EventParameter.instance.questStatusList.get(85).isActive()) {
                    EventParameter.instance.questStatusList.get(85).setActive(true);
                    EventParameter.instance.questStatusList.get(85).setStatus(1);
                }
            }
        }
        
        return (true);
    }

    @Override
    public final void onStart(String parameters) {
        
    }

    @Override
    public final void onEventRun(int counter, String selected) {
        
        //Grab a reference to this scene's actor object.
        ActorAbstract brireVel = ((MarketScene)GameContext.instance.stageAssets.mapLayer).brireVelActor;
        
        //Depending on the counter, do a given action.
        switch (counter) {
        case 1:
            brireVel.startTalk(new CallbackDispatcher(5, this, null));
            return;
            
        case 2:
            
            // A walk animation starting in the down direction plays during the dialog, and counter
            // 3 settles the master facing down.
            brireVel.playWalkAnimation(Direction.DOWN, 0);
            
            //Show text.
            showRandomText(R.string.event_s18_q00303_actor,
                    new Integer[] { R.string.event_s18_q00303_dialog2A, R.string.event_s18_q00303_dialog2B },
                    new Integer[] { R.string.event_s18_q00303_dialog2C, R.string.event_s18_q00303_dialog2D },
                    new Integer[] { R.string.event_s18_q00303_dialog2E, R.string.event_s18_q00303_dialog2F },
                    new Integer[] { R.string.event_s18_q00303_dialog2G, R.string.event_s18_q00303_dialog2H }
                    );
            fadeOut(true);
            return;
            
        case 3:
            //Make the fighter master face down.
            brireVel.standFacing(Direction.DOWN);
        
            //Finish the event.
            finishEvent();
            return;
        }
    }
}
