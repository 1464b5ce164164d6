package com.torrono.beyondcode.brinolin.stage.s18_market;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

/**
 * Talk event with one of the market stall merchants, who offers to buy or sell.
 * <p>
 * Unlike Event1808A, the player first moves up to the selected stall.
 * 
 */
public class Event1808B extends EventAbstract {
    
/* States --------------- */
    // Index of the selected stall
    public int stallIndex;
    
    
/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public Event1808B() {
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
        
        //Get a reference to the walking stage & the actor object.
        WalkingStage stage = GameContext.instance.walkingStage;
        // This is read before the switch, so during counter 1 it still uses the stallIndex from
        // the previous run. Later counters use the index set in counter 1.
        ActorAbstract actor = getStallActor(stallIndex);
        
        //Depending on the given counter, do a given operation.
        switch (counter) {
        case 1:
            //Remember the selected stall.
            stallIndex = Integer.parseInt(selected);
            
            //Move toward the selected stall.
            MovePath path = new MovePath(2);
            path.addPoint(stage.x, stage.y);   // starting position
            // For stalls 0 and 1 the player keeps x and moves in y until the bottoms line up. For
            // stall 2 the player keeps y and moves in x to centre on the stall. For example, a
            // stall at x 100 with width 40 and a player width 20 gives 100 + 20 - 10 = 110. An
            // unknown index or a missing actor gives Float.MIN_VALUE.
            path.addPoint(
                    stallIndex == 0 || stallIndex == 1 ? stage.x :
                            (stallIndex == 2 && getStallActor(stallIndex) != null ? getStallActor(stallIndex)
                                    .x + getStallActor(stallIndex).getWidth() * .5f - stage.getWidth() * .5f :    // centered on the stall
                                        Float.MIN_VALUE),
                    stallIndex == 0 || stallIndex == 1 ? 
                            (getStallActor(stallIndex) != null ? getStallActor(stallIndex).y
                                    + getStallActor(stallIndex).getHeight() - stage.getHeight() :    // bottom aligned with the stall
                                Float.MIN_VALUE) :
                            (stallIndex == 2 ? stage.y :
                                Float.MIN_VALUE)
                    );
            // Arrival reports back through the handler, which starts counter 2; the talk does not
            // begin until the walk ends.
            stage.followPath(path, new SceneActionHandler(this, 28));
            return;
            
        case 2:
            if (actor != null) {
                //Make the player face the stall actor.
                Direction stallDirection = stallIndex == 0 || stallIndex == 1 ? Direction.RIGHT : 
                    (stallIndex == 2 ? Direction.UP : Direction.UP);
                // The player faces opposite to the merchant's resting direction, which puts the
                // two face to face.
                stage.setFacing(stallDirection.getOpposite(), true);
                actor.standWaiting(actor.getTalkFacing());
            }
            
            // Unlike the actor calls, this lookup is not null-guarded, so an invalid stallIndex
            // still reaches the stall inventory.
            appendText(GeneralParameter.current
                    .marketStallInventory.getStallType(stallIndex).getActorName(),
                    GeneralParameter.current
                    .marketStallInventory.getStallType(stallIndex).getActorDialogTalk());
            
            //Draw the message box.
            fadeOut(false);
            return;
            
        case 3:
            if (actor != null) {
                //Make the merchant face the frontside.
                actor.standFacing(actor.getTalkFacing());
            }
            
            //Positions the message box and the cursor.
            positionMessageBox(answerYes, answerNo);
            return;
            
        case 4:

            //Hide the textbox.
            setTextBoxVisible(false);
            
            //If the player answered yes, open the merchant's buy/sell inventory.
            if (selected.equals(answerYes)) {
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
            return;
            
        case 5:
            
            //Make the merchant face right or up, depending on the stall.
            if (actor != null) {
                actor.standFacing(stallIndex == 0 || stallIndex == 1 ? Direction.RIGHT : 
                    (stallIndex == 2 ? Direction.UP : Direction.UP));
            }
            
            //Move back, then continue the event.
            stage.moveBack(20f, new SceneActionHandler(this, 28));
            return;
            
        case 6:
            //End the event.
            finishEvent();
            return;
        }
    }
    
    
/* Private Helpers */
    /**
     * The answer labels for a menu.
     */
    public static final String answerYes = GameHelper.getStringResource(R.string.event_s18_1808_answer_yes);
    public static final String answerNo = GameHelper.getStringResource(R.string.event_s18_1808_answer_no);
}
