package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.market.MarketScene;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

/**
 * This handles the talk event that happens with the bazaar vendor at the Market.
 * 
 */
public class EventQuest00302 extends EventAbstract {

/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public EventQuest00302() {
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
        
        //Grab a reference to this scene's actor object.
        ActorAbstract bazaarVendor = ((MarketScene)GameContext.instance.stageAssets.mapLayer).woman03Actor;

        //Get the walker of the current stage.
        GameContext gameContext = GameContext.instance;
        GridWalker walker = gameContext.walkingStage;
        
        // If the Market isn't unlocked yet, show the A dialog...
        if (!EventParameter.instance.isMARKETUnlocked) {
            switch (counter) {
            case 1:
                //Put the "Talk" animation on the vendor's actor object.
                bazaarVendor.startTalk(new CallbackDispatcher(5, this, null));
                return;
                
            case 2:
                //Show the A text.
                appendText(R.string.event_s18_q00302_actor,
                        QuestHelper.withActor(bazaarVendor, R.string.event_s18_q00302_A_dialog2A), 
                        R.string.event_s18_q00302_A_dialog2B, 
                        R.string.event_s18_q00302_A_dialog2C);
                fadeOut(true);
                return;
                
            case 3:
                //Walk the vendor actor forward.
                bazaarVendor.advanceToward(bazaarVendor.getTalkFacing(), 10f, 
                    new CallbackDispatcher(5, this, null));
                return;
                
            case 4:
                //Show the obtained location.
                walker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
                EventAbstract.showLocationObtained(EventParameter.capitalName, 
                        new CallbackDispatcher(5, this, null));
                return;
                
            case 5:
                //Walk the vendor actor back to its original position.
                bazaarVendor.retreatFrom(
                        EffectHelper.setVisibleAndGetOpposite(walker.statusIcon, false, bazaarVendor), 
                        10f, new CallbackDispatcher(5, this, null));
                return;
                
            case 6:
                //Talk message.
                appendText(R.string.event_s18_q00302_actor, 
                        QuestHelper.withActor(bazaarVendor, R.string.event_s18_q00302_A_dialog6));
                fadeOut(true);
                return;
                
            case 7:
                //Make the vendor actor face its talk direction again.
                bazaarVendor.standFacing(bazaarVendor.getTalkFacing());
                
                //Mark the Market as unlocked.
                EventParameter.instance.isMARKETUnlocked = true;
                
                //Advance quest 2 to status 3.
                EventParameter.instance.questStatusList.get(2).setStatus(3);
                
                //End the event.
                finishEvent();
                return;
            }
        }
        
        //If the Market is unlocked, then...
        else {
            
            //Put the "Talk" animation on the vendor's actor object.
            if (counter == 1) {
                bazaarVendor.startTalk(new CallbackDispatcher(5, this, null));
                return;
            }
            
            //Show the dialog for the vendor's talk index.
            else if (counter == 2) {
                
                // The index ranges from 0 to 3, and each value picks one set of lines.
                switch (EffectHelper.refreshAndComputeIndex(bazaarVendor, 0, 3)) {
                case 0:
                    //Draw each line of text.
                    appendText(R.string.event_s18_q00302_actor, 
                            R.string.event_s18_q00302_B_dialog2A, R.string.event_s18_q00302_B_dialog2B);
                    break;
                    
                case 1:
                    //Draw each line of text.
                    appendText(R.string.event_s18_q00302_actor, 
                            R.string.event_s18_q00302_B_dialog2C, R.string.event_s18_q00302_B_dialog2D);
                    break;
                    
                case 2:
                    //Draw each line of text.
                    appendText(R.string.event_s18_q00302_actor, 
                            R.string.event_s18_q00302_B_dialog2E, R.string.event_s18_q00302_B_dialog2F,
                            R.string.event_s18_q00302_B_dialog2G);
                    break;
                    
                case 3:
                    //Pick the lines by the bazaar counter.
                    QuestFlagManager.QuestFlagIntegerType flag = QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter;
                    // Counters above 1 print the count in a formatted line, a count of 1 uses a
                    // single line, and 0 or less falls back to the time-of-day lines.
                    if (flag.getValue() > 1) {
                        appendText(R.string.event_s18_q00302_actor, 
                                R.string.event_s18_q00302_B_dialog2H, 
                                String.format(GameHelper.getStringResource(R.string.event_s18_q00302_B_dialog2I), flag.getValue()));
                        break;
                    }
                    
                    else if (flag.getValue() == 1) {
                        appendText(R.string.event_s18_q00302_actor, R.string.event_s18_q00302_B_dialog2J);
                        break;
                    }
                    
                    //At night or dawn, show the other texts.
                    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT 
                            || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
                        //Draw each line of text.
                        appendText(R.string.event_s18_q00302_actor, 
                                R.string.event_s18_q00302_B_dialog2M, R.string.event_s18_q00302_B_dialog2N);
                        break;
                    }
                    
                    //Draw each line of text.
                    appendText(R.string.event_s18_q00302_actor, 
                            R.string.event_s18_q00302_B_dialog2K, R.string.event_s18_q00302_B_dialog2L);
                    break;
                }
                fadeOut(true);
                return;
            }
            
            //Make the vendor actor face its talk direction again.
            else if (counter == 3) {
                bazaarVendor.standFacing(bazaarVendor.getTalkFacing());
                
                //End the event.
                finishEvent();
                return;
            }
        }
    }
}
