package com.torrono.beyondcode.brinolin.stage.s18_market;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

/**
 * Talk event with one of the market stall merchants, who offers to buy or sell.
 * <p>
 * Unlike Event1808B, the player does not move to the stall first.
 * 
 */
public class Event1808A extends EventAbstract {
    
/* States --------------- */
    // Index of the selected stall
    public int stallIndex;
    
    
/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public Event1808A() {
        super(SceneType.STAGE);
    }
    
    
/* Public Methods */
    /**
     * Get a reference to the appropriate merchant's actor object, based on the given stall index.
     * 
     * @param stallIndex The index of the stall to get the merchant for.
     * @return The actor object, or null if the stall index is invalid.
     */
    public static ActorAbstract getStallActor(int stallIndex) {
        // Stall indexes 0 to 2 map to the three stall actors; any other index yields null, and the
        // callers in this class dereference the result without a check.
        switch (stallIndex) {
        case 0:
            return (((MarketStageAssets)GameContext.instance.stageAssets).stallActor1);
        case 1:
            return (((MarketStageAssets)GameContext.instance.stageAssets).stallActor2);
        case 2:
            return (((MarketStageAssets)GameContext.instance.stageAssets).stallActor3);
        }
        return (null);
    }
    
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
        
        //Depending on the given counter, do a given operation.
        switch (counter) {
        case 1:
            //Remember the selected stall and let its merchant start talking.
            getStallActor(stallIndex = Integer.parseInt(selected)).startTalk(new CallbackDispatcher(5, this, null));
            return;
            
        case 2:
            //Make the merchant wait.
            getStallActor(stallIndex).standWaiting(getStallActor(stallIndex).getTalkFacing());
            
            // The stall's name and talk line come from the saved stall inventory, so the index
            // must also be valid there.
            addTextLine(stallIndex);
            
            //Draw the message box.
            fadeOut(false);
            return;
            
        case 3:
            //Make the merchant face the frontside.
            getStallActor(stallIndex).standFacing(getStallActor(stallIndex).getTalkFacing());
            
            //Positions the message box and the cursor.
            positionMessageBox(answerYes, answerNo);
            // The yes and no labels placed here are the same strings compared in counter 4, so
            // both must come from the same resources.
            return;
            
        case 4:

            //Hide the textbox.
            setTextBoxVisible(false);
            
            //If the player answered yes, open the merchant's buy/sell inventory.
            if (selected.equals(answerYes)) {
                // On yes the event does not advance from here; whatever closes the inventory has
                // to drive the next counter.
                GameContext.instance.stageHud.openInventory(GeneralParameter.current
                        .marketStallInventory.getStallType(stallIndex).getMerchantInventory(), InventoryCallerType.STAGE_BUYSELLMERCHANT);
                return;
            }
            
            //If the player answered no.
            if (selected.equals(answerNo)) {
                //Continue the event.
                advanceEvent(null);
                return;
            }
            // A selection that matches neither label leaves the event waiting at this counter.
            return;
            
        case 5:
            //Make the merchant face right or up, depending on the stall.
            getStallActor(stallIndex).standFacing(stallIndex == 0 || stallIndex == 1 ? Direction.RIGHT : Direction.UP );
            
            //End the event.
            finishEvent();
            return;
        }
    }
    
    
/* Private Helpers */
    /**
     * Shows the merchant's name and talk line.
     */
    private void addTextLine(int stallIndex) {
        appendText(GeneralParameter.current
                .marketStallInventory.getStallType(stallIndex).getActorName(),
                GeneralParameter.current
                .marketStallInventory.getStallType(stallIndex).getActorDialogTalk());
    }
    
    /**
     * The answer labels for a menu.
     */
    public static final String answerYes = GameHelper.getStringResource(R.string.event_s18_1808_answer_yes);
    public static final String answerNo = GameHelper.getStringResource(R.string.event_s18_1808_answer_no);
}
