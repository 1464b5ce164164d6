/*
 * Runs a numbered Harbor Master script for quest status 90, one beat per case in onEventRun,
 * reached through callbacks handed to actors and the HUD or through setCounterAndRun jumps. At
 * quest stage 2 it introduces the three required items and exits. Otherwise it checks the items,
 * asks for confirmation, takes them, grants the reward and combinations, turns in the reward
 * items, and restores the Harbor Master's earlier hot spot saved by PersistentWarehouseQuest090.
 * The script only raises pendingAdvance, and needsTransition performs the stage change.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import org.andengine.util.color.Color;

public class EventQuest09001 extends EventAbstract
{
    // Options for the turn-in confirmation dialog.
    public static final String optionYes   = GameHelper.getStringResource(R.string.event_s34_q09001_option_yes);
    /**
     * Case 12 compares the chosen text with optionYes by string equality, so optionNo or any other
     * answer takes the declined branch at 37.
     */
    public static final String optionNo    = GameHelper.getStringResource(R.string.event_s34_q09001_option_no); 
 
    /*----------------------------------*
     * Cached data for convenient access
     *----------------------------------*/
    
    // This quest data object, retrieved directly from event parameters.
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(90);

    // The required items, reward items and reward types.
    public final InventoryItem[] requiredItems = questStatus.getRequiredItems();
    /**
     * Case 20 announces only rewardItems[0]'s type, while case 29 passes the whole array to
     * showItemsObtainedChain.
     */
    public final InventoryItem[] rewardItems = questStatus.getRewardItems();
    /**
     * Used whole in case 21, both to discover combinations and to show them starting at index 0.
     */
    public final InventoryType[] itemTypes = questStatus.getRewardTypes();
    
    // Set during the event; the quest stage is advanced in needsTransition.
    public boolean pendingAdvance = false;
    
    /*---------------*
     * Event Methods
     *---------------*/

    public EventQuest09001()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final boolean runEvent()
    {
        // The event always runs; the choice between introduction and turn-in is made inside the
        // script at case 2.
        return true;
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final void onStart(String option) { }
    
    @Override
    public final boolean needsTransition()
    {
        // Advance the quest stage once the dialogue has set the flag.
        if(pendingAdvance)
        {
            // Stage 2 becomes 3 after the introduction and stage 3 becomes 4 after the turn-in.
            // Any other stage is left alone, so a flag raised at stage 4 changes nothing, and the
            // method returns true either way.
            switch(questStatus.getQuestStage())
            {
                case 2: questStatus.advanceStage(3); break;
                case 3: questStatus.advanceStage(4); break;
            }
        }
        return true;
    }
    
    @Override
    public final void onEventRun(int counter, String message)
    {
        GameContext c = GameContext.instance;
        // Assumes the stage assets belong to the warehouse stage, the same cast
        // PersistentWarehouseQuest090 makes.
        WarehouseStageAssets assets = (WarehouseStageAssets)c.stageAssets;
        GridWalker player = c.walkingStage;
        ActorAbstract harborMaster = assets.harborMaster;

        // Branch points are cases 2, 10, 12 and 28, each jumping with setCounterAndRun when its
        // test fails. Cases 36, 38 and 40 only jump back into earlier cases.
        switch(counter)
        {
            // Start talking to the Harbor Master.
            case 1:
                harborMaster.pauseWander();
                // The Harbor Master's wandering, paused here, is resumed in case 31 on the turn-in
                // path.
                harborMaster.startTalk(new CallbackDispatcher(5, this, null));
                break;
                
            /*----------------*
            * Quest stage 2.
            *----------------*/    
            
            case 2:
            {
                // Only stage 2 plays the introduction (cases 2 to 9). Every other stage goes
                // straight to the item check at case 10.
                if(questStatus.getQuestStage() == 2)
                {
                    harborMaster.standFacing(harborMaster.getTalkFacing());
                    
                    // When the player speaks, the Harbor Master stands facing and the player plays
                    // an action animation. When he speaks, he stands waiting and the player's
                    // facing is reset. Every dialogue case repeats this pairing.
                    player.playActionAnimation(player.facing);
                    appendText(ActorType.CHAR_SELF,
                        R.string.event_s34_q09001_dialog2A,
                        R.string.event_s34_q09001_dialog2B);
                    fadeOut(false);
                }
                else setCounterAndRun(10, null);
                
                break;
            }
            
            case 3:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);

                appendText(ActorType.HARBOR_MASTER,
                    R.string.event_s34_q09001_dialog3A,
                    R.string.event_s34_q09001_dialog3B);
                fadeOut(false);
                break;
                
            case 4:
                harborMaster.standFacing(harborMaster.getTalkFacing());

                // Ends the status icon here; case 5 then hides it outright.
                player.statusIcon.playEnd();
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog4);
                fadeOut(false);
                break;

            case 5:
                harborMaster.standWaiting(harborMaster.getTalkFacing());

                player.statusIcon.setVisible(false);
                player.setFacing(player.facing, true);

                appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog5);
                fadeOut(false);
                break;

            case 6:
                harborMaster.standFacing(harborMaster.getTalkFacing());

                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog6);
                fadeOut(false);
                break;
                
            //Show required items.
            case 7:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);
                
                // The format string takes the first three required items by index, so
                // requiredItems must hold at least three entries. Case 39 relies on the same.
                appendText(ActorType.HARBOR_MASTER,
                    String.format(
                        GameHelper.getStringResource(R.string.event_s34_q09001_dialog7A),
                            requiredItems[0].getDisplayName(false),
                            requiredItems[1].getDisplayName(false),
                            requiredItems[2].getDisplayName(false)),
                    R.string.event_s34_q09001_dialog7B);
                fadeOut(false);
                break;
                
            case 8:
                // Raised before the final introduction line, so ending through case 9 lets
                // needsTransition move stage 2 to 3.
                pendingAdvance = true; // ADVANCE STAGE FROM "needsTransition" CALL.
                
                harborMaster.standFacing(harborMaster.getTalkFacing());
                
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog8);
                fadeOut(true);
                break;

            //Return to idle state.
            case 9:
            {
                // Case 9 is the shared exit for the introduction, the declined confirmation (via
                // 38) and missing items (via 40). The bubble may not be attached on those paths,
                // hence the null check.
                if(harborMaster.actionBubble != null)
                    harborMaster.actionBubble.setVisible(false);

                EffectHelper.refreshAndSetFlag(harborMaster, true);
                player.setFacing(player.facing, true);
                
                finishEvent();
                break;
            }
            
            /*----------------*
            * Turn in items.
            *----------------*/
            
            case 10:
            {
                // Without the required items the turn-in is skipped entirely: case 39 lists what
                // is needed and exits through 9.
                if(questStatus.hasRequiredItems())
                {
                    harborMaster.standWaiting(harborMaster.getTalkFacing());
                    appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog10);
                    fadeOut(false);
                }
                else setCounterAndRun(39, null);
                
                break;
            }
            
            //Begin turn-in confirmation dialog.
            case 11:
                harborMaster.standFacing(harborMaster.getTalkFacing());
                // The option picked here arrives as message in case 12.
                positionMessageBox(optionYes, optionNo);
                break;
                
            //Turn in items?
            case 12:
            {
                if(message.equals(optionYes))
                {
                    // Attaching the bubble here is what lets cases 17, 20, 24, 26, 31 and 35 use
                    // harborMaster.actionBubble without a null check, since they are reached only
                    // after a yes.
                    if(harborMaster.actionBubble == null)
                        harborMaster.attachActionBubble(c.getActionBubble());

                    harborMaster.standWaiting(harborMaster.getTalkFacing());
                    appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog12);
                    fadeOut(true);
                }
                else setCounterAndRun(37, null);
                
                break;
            }

            //Lunge on forward.
            case 13:
                harborMaster.standFacing(harborMaster.getTalkFacing());
                // Moves the player 20 toward the Harbor Master; case 15 recoils by the same 20 in
                // the opposite direction.
                player.lunge(player.facing, 20, new CallbackDispatcher(5, this, null));
                break;
                
            //Take the items.
            case 14:
            {
                // Presence of the items was already checked at case 10; the result of this call is
                // not used.
                questStatus.tryTurnInItems(true, false);
                
                // Put up the status icon (just before giving items).
              player.statusIcon.playCounted(Integer.MAX_VALUE, null);

                // Hands out requiredItems from index 0 and resumes the script through the callback
                // once the chain is done.
                giveItemsSequentially(requiredItems, 0, true, new CallbackDispatcher(5, this, null));
                break;
            }
                
            case 15:
              // Hides the status icon raised in case 14 before stepping back.
              player.statusIcon.setVisible(false);
                player.recoil(player.facing.getOpposite(), 20, new CallbackDispatcher(5, this, null));
                break;

            case 16:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog16);
                fadeOut(true);
                break;
            
            case 17:
            {
                // The bubble keeps playing while the Harbor Master faces up; case 20 hides it
                // before the reward notice.
                harborMaster.actionBubble.playCounted(Integer.MAX_VALUE, null);
                harborMaster.standWaiting(Direction.UP);
            
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
            }
                
            case 18:
                // A fade and a delay (cases 18 and 19) separate the turn-in from the reward.
                c.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
                
            case 19:
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;
                
            //Give reward!
            case 20:
                harborMaster.actionBubble.setVisible(false);

                // The notice names only the first reward item's type, with a count of 1.
                c.stageHud.standPanel.showItemReceived(
                    R.string.event_s34_q09001_dialog20,
                    null, rewardItems[0].getType(), 1,
                    CommonAssets.getEffect(CommonEffectType.NOTICE_04),
                    new CallbackDispatcher(5, this, null));
                break;
                
            //Discover combination items.
            case 21:
            {
                GeneralParameter data = GeneralParameter.current;
                // Every reward type becomes a discovered combination, while MagickWood is only
                // marked discoverable.
                data.discoverCombinations(itemTypes);
                data.markCombinationsDiscoverable(new InventoryType[] {
                    InventoryType.ITEM_IN_MagickWood,
                });
                showCombinationsObtained(itemTypes, 0, new CallbackDispatcher(5, this, null));
                break;
            }
                
            case 22:
                // Case 22 fades the colour back, ending the interval opened by the fade in 18.
                c.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;
                
            case 23:
                harborMaster.standFacing(harborMaster.getTalkFacing());
                
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog23);
                fadeOut(false);
                break;
                
            case 24:
                // Shows the bubble count again for the exchange in cases 24 to 26, and case 25
                // hides it.
                harborMaster.actionBubble.showCount(Integer.MAX_VALUE);
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);
                
                appendText(ActorType.HARBOR_MASTER,
                    R.string.event_s34_q09001_dialog24A,
                    R.string.event_s34_q09001_dialog24B);
                fadeOut(false);
                break;
                
            case 25:
                EffectHelper.showAndRefreshFacing(harborMaster.actionBubble, false, harborMaster);

                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog25);
                fadeOut(true);
                break;
        
            case 26:
                harborMaster.actionBubble.playThen(new CallbackDispatcher(5, this, null));
                player.setFacing(player.facing, true);
                break;
                
            case 27:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);
                
                appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog27);
                fadeOut(false);
                break;

            /*------------------*
            *Turn in reward items.
            *------------------*/
            
            case 28:
            {
                // This call, with arguments (false, true), turns in the reward items, unlike the
                // (true, false) call at 14. When it fails the script jumps to 34.
                if(questStatus.tryTurnInItems(false, true))
                {
                    // Hides the text box so the Harbor Master's advance plays without dialogue on
                    // screen.
                    setTextBoxVisible(false);
                    harborMaster.advanceToward(harborMaster.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
                }
                else setCounterAndRun(34, null);
                
                break;
            }
            
            case 29:
                player.statusIcon.playCounted(Integer.MAX_VALUE, null);
                showItemsObtainedChain(rewardItems, 0, new CallbackDispatcher(5, this, null));
                break;
            
            case 30:
                // setVisibleAndGetOpposite hides the icon raised at 29 and supplies the direction
                // the Harbor Master retreats in.
                harborMaster.retreatFrom(
                    EffectHelper.setVisibleAndGetOpposite(player.statusIcon, false, harborMaster),
                    20, new CallbackDispatcher(5, this, null));
                break;

            case 31:
                harborMaster.actionBubble.setVisible(false);
                
                harborMaster.standFacing(harborMaster.getTalkFacing());
                harborMaster.resumeWander(true);
                // Horizontal facings lunge 40 and vertical ones 80; for example, a player facing
                // UP moves DOWN by 80.
                player.lunge(player.facing.getOpposite(),
                    (player.facing == Direction.LEFT || player.facing == Direction.RIGHT) ? 40 : 80,
                    new CallbackDispatcher(5, this, null));
                break;

            case 32:
                player.setFacing(Direction.DOWN, true);

                appendText(ActorType.CHAR_SELF,
                    R.string.event_s34_q09001_dialog32A,
                    String.format(
                        GameHelper.getStringResource(R.string.event_s34_q09001_dialog32B),
                            Integer.toString(GeneralParameter.stashSlotUpgradeCosts[0][1].getAmount())));
                fadeOut(true);
                break;
            
            case 33:
            {
                // savedLocation was captured in onAttach before the quest replaced the hot spot.
                // The restored hot spot keeps the current directions.
                PersistentWarehouseQuest090 persistentAsset = (PersistentWarehouseQuest090)c.stageAssets
                    .findPersistentAsset(PersistentWarehouseQuest090.class.getName());

                // Restore the event the Harbor Master had before this quest took over.
                harborMaster.createHotSpot(persistentAsset.savedLocation, harborMaster.hotSpot.directions, null);
                
                // The failed reward turn-in reaches this case too, via 36 and 31, so the stage
                // still advances on that path.
                pendingAdvance = true; // Advanced in needsTransition.
                finishEvent();
                break;
            }
                
            /*-------------------------
            *Turn in reward items.
            *Criteria: Turn-in failed.
            -------------------------*/
            
            case 34:
                harborMaster.standFacing(harborMaster.getTalkFacing());
                
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s34_q09001_dialog34);
                fadeOut(false);
                break;
                
            case 35:
                // Puts a number on the bubble before the Harbor Master answers the failed turn-in.
                harborMaster.actionBubble.showNumber(Integer.MAX_VALUE);
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);
                
                appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q09001_dialog35);
                fadeOut(true);
                break;
                            
            case 36:
                // Rejoins the normal ending so the Harbor Master resumes wandering and the hot
                // spot is restored at 33.
                setCounterAndRun(31, null);
                break;
                
            /*-------------------------
             * Confirmation declined.       
             -------------------------*/
             
            case 37:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);

                appendText(ActorType.HARBOR_MASTER,
                    R.string.event_s34_q09001_dialog37A,
                    R.string.event_s34_q09001_dialog37B);
                fadeOut(true);
                break;

            case 38:
                // Leaves through the shared exit at case 9 without raising pendingAdvance, so the
                // stage stays as it was.
                setCounterAndRun(9, null);
                break;
                
            /*------------------*
             * Turn in Items.
             * Criteria: Missing
             * items.        
             ------------------*/
             
            //Show required items.
            case 39:
                harborMaster.standWaiting(harborMaster.getTalkFacing());
                player.setFacing(player.facing, true);

                appendText(ActorType.HARBOR_MASTER,
                    String.format(
                        GameHelper.getStringResource(R.string.event_s34_q09001_dialog39A),
                        requiredItems[0].getDisplayName(false),
                        requiredItems[1].getDisplayName(false),
                        requiredItems[2].getDisplayName(false)),
                    R.string.event_s34_q09001_dialog39B);
                fadeOut(true);
                break;
                            
            case 40:
                // Missing items also leave through case 9 without changing the quest stage.
                setCounterAndRun(9, null);
                break;
                            
            default: break;
        }
    }
}
