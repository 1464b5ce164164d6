/*
 * Drives the forger's conversation for the quest entry at index 4 of EventParameter's quest status
 * list, one step per counter value in onEventRun. Case 2 picks a path from QuestHelper.getBranch.
 * Branch 8 plays the introduction in cases 3 to 12, branches 9 and 10 go to the material handover
 * at 13, branch 11 goes to the reward at 54, and any other value plays a random line at 56. The
 * handover ends in a blacksmith mini game, and its stored result chooses between the success
 * cutscene (26 to 38) and the retry dialog (43 onward). The stage is set to 9 after the
 * introduction, to 10 after a failed game, to 11 when the reward turn-in fails and to 12 after the
 * reward; cases 49, 51, 53 and 57 finish without a stage change of their own.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;
import app.dialog.QuestHelper;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import modifier.DelayModifier;
import modifier.ModifierAction;

import forge.stage.events.ForgeStageListener;

public class EventQuest00505 extends EventAbstract
{
    /**
     * EventQuest00506 reads this same entry of the quest status list. Every branch check, item
     * check and stage change in this class goes through it.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    
    /**
     * Case 15 compares the chosen option to this string with equals. Only an exact match takes the
     * yes path; any other answer, including the no option, leads to case 52.
     */
    public final String yesOption1Text = GameHelper.getStringResource(R.string.event_s58_q00505_option_yes1);
    public final String noOption1Text = GameHelper.getStringResource(R.string.event_s58_q00505_option_no1);
    
    /**
     * This second yes/no pair is used by the retry prompt in cases 45 and 46. Any answer other
     * than yesOption2Text leads to case 48.
     */
    public final String yesOption2Text = GameHelper.getStringResource(R.string.event_s58_q00505_option_yes2);
    public final String noOption2Text = GameHelper.getStringResource(R.string.event_s58_q00505_option_no2);

    public EventQuest00505() 
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(final String parameter)
    {
    }

    @Override
    public final void onEventRun(final int counter, final String parameter)
    {
        final ForgeStageAssets forgeStage = (ForgeStageAssets)GameContext.instance.stageAssets;
        final WalkingStage walker = GameContext.instance.walkingStage;
        
        final ActorAbstract dwarfForger = forgeStage.forger;
        
        final String yesOption1Text = this.yesOption1Text;
        final String yesOption2Text = this.yesOption2Text;
        
        final QuestStatus questStatus = this.questStatus;
        
        switch (counter)
        {
        case 1:
            dwarfForger.startTalk(new CallbackDispatcher(5, this, null));
            break;

        case 2:
            // pick the dialog branch for the current quest state
            final int eventBranch = QuestHelper.getBranch(dwarfForger, questStatus);
            // Branch 8 is the first visit: advanceEvent moves on to case 3, and that path ends at
            // case 12 with stage 9.
            if (eventBranch == 8)
            {
                advanceEvent(null);
                break;
            }
            else if (eventBranch == 9 || eventBranch == 10)
            {
                // Branches 9 and 10 share the handover that starts at case 13. They differ only in
                // the forger's reply at case 20.
                setCounterAndRun(13, null);
                break;
            }
            else if (eventBranch == 11)
            {
                // Branch 11 skips the handover and the mini game: case 54 plays two lines, then
                // case 55 jumps to the reward turn-in at 33.
                setCounterAndRun(54, null);
                break;
            }
            
            // any other branch: random line
            setCounterAndRun(56, null);
            break;

        case 3:
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog3);
            fadeOut(false);
            break;

        case 4:
            {
                EffectHelper.setDirectionAndRefresh(walker.facing, dwarfForger, walker);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog4A, R.string.event_s58_q00505_dialog4B);
                fadeOut(false);
            }
            break;

        case 5:
            {
                EffectHelper.setDirectionAndRefreshActor(walker, walker.facing, true, dwarfForger);
                
                appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog5);
                fadeOut(false);
            }
            break;
            
        case 6:
            {
                // The bubble wait is started with Integer.MAX_VALUE frames and a null callback, so
                // it is not what moves the event to the next step.
                dwarfForger.actionBubble.waitFrames(Integer.MAX_VALUE, null);
                dwarfForger.playWalkAnimation(Direction.DOWN, 0);
                
                appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog6);
                fadeOut(false);
            }
            break;
            
        case 7:
            {
                walker.playActionAnimation(walker.facing);
                EffectHelper.showAndRefreshFacing(dwarfForger.actionBubble, false, dwarfForger);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog7);
                fadeOut(false);
            }
            break;
            
        case 8:
            {
                EffectHelper.setDirectionAndRefreshActor(walker, walker.facing, true, dwarfForger);
                
                appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog8A, R.string.event_s58_q00505_dialog8B, R.string.event_s58_q00505_dialog8C);
                fadeOut(false);
            }
            break;
            
        case 9:
            {
                EffectHelper.setDirectionAndRefresh(walker.facing, dwarfForger, walker);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog9A, R.string.event_s58_q00505_dialog9B);
                fadeOut(false);
            }
            break;
            
        case 10:
            {
                // get the list of materials required
                final InventoryItem[] requiredItems = questStatus.getRequiredItems();
                
                EffectHelper.setDirectionAndRefreshActor(walker, walker.facing, true, dwarfForger);
                
                // The dialog10C format takes three amount/name pairs, so getRequiredItems must
                // hold at least three entries; fewer would throw ArrayIndexOutOfBoundsException.
                // Each amount becomes a string through + "", so an amount of 3 fills its slot as
                // "3".
                appendText(ActorType.DWARF_FORGER, 
                           R.string.event_s58_q00505_dialog10A, 
                           R.string.event_s58_q00505_dialog10B, 
                           String.format(GameHelper.getStringResource(R.string.event_s58_q00505_dialog10C), 
                                         requiredItems[0].getAmount() + "",   requiredItems[0].getItemName(true), 
                                         requiredItems[1].getAmount() + "",   requiredItems[1].getItemName(true), 
                                         requiredItems[2].getAmount() + "",   requiredItems[2].getItemName(true)));
                fadeOut(false);
            } 
            break;
            
        case 11:
            {
                EffectHelper.setDirectionAndRefresh(walker.facing, dwarfForger, walker);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog11);
                fadeOut(true);
            }
            break;
            
        case 12:
            {
                walker.setFacing(walker.facing, true);
                
                // This is the only state change on the introduction path. Case 21 later checks for
                // this same value 9.
                questStatus.advanceStage(9);
                
                finishEvent();
            }
            break;
            
        case 13:
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog13);
            fadeOut(false);
            break;
            
        case 14:
            // Without the materials, the forger's refusal at 52 plays and case 53 finishes with no
            // stage change. The yes/no prompt appears only when hasRequiredItems is true.
            if (questStatus.hasRequiredItems() == false)
            {
                setCounterAndRun(52, null);
                break;
            }
            
            // ask whether to hand over the materials
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            positionMessageBox(yesOption1Text, noOption1Text);
            break;
            
        case 15:
            // Here parameter holds the text of the chosen option. A match hides the text box and
            // starts the lunge, which leads into the turn-in at 16.
            if (parameter.equals(yesOption1Text))
            {
                setTextBoxVisible(false);
                walker.lunge(walker.facing, 10, new CallbackDispatcher(5, this, null));
            }
            else
            {
                setCounterAndRun(52, null);
            }
            break;
            
        // This step is entered after the lunge from case 15, and again from case 47 on a retry.
        // Both paths therefore share the turn-in and the three giveItem steps that follow.
        case 16:
            walker.setFacing(walker.facing, true);
            
            walker.statusIcon.playItemEmote(Integer.MAX_VALUE, null);
            
            // take the quest items
            questStatus.tryTurnInItems(true, false);
            
            // give the first item
            giveItem(questStatus.getRequiredItems()[0], false);
            break;
            
        case 17:
            // give the second item
            giveItem(questStatus.getRequiredItems()[1], false);
            break;
            
        // The three giveItem calls use required items 0, 1 and 2, the same three pairs listed in
        // case 10. Only this third call passes true.
        case 18:
            // give the third item
            giveItem(questStatus.getRequiredItems()[2], true);
            break;
            
        case 19:
            // This hides the item emote started in case 16, which ran with Integer.MAX_VALUE
            // frames and no callback, before the recoil.
            walker.statusIcon.setVisible(false);
            walker.recoil(walker.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
            break;
            
        case 20:
            {
                // The branch is read again after the turn-in. A value other than 9 or 10 appends
                // no text, but fadeOut still runs.
                switch (QuestHelper.getBranch(dwarfForger, questStatus))
                {
                case 9:
                    appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog20A, R.string.event_s58_q00505_dialog20B, R.string.event_s58_q00505_dialog20C);
                    break;
                    
                case 10:
                    appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog20D, R.string.event_s58_q00505_dialog20E, R.string.event_s58_q00505_dialog20F);
                    break;
                }
                fadeOut(false);
            }
            break;
            
        case 21:
            // After a first turn-in the stage is still 9 from case 12, so the hero's lines at 21
            // and 22 play. On a retry through case 47 the stage is 10, set in case 43, so both
            // lines are skipped and the mini game starts at 23.
            if (questStatus.getQuestStage() != 9)
            {
                // hide the text box
                setTextBoxVisible(false);
                
                setCounterAndRun(23, null);
                break;
            }
            
            walker.statusIcon.playTalkEmote(Integer.MAX_VALUE, null);
            
            EffectHelper.setDirectionAndRefresh(walker.facing, dwarfForger, walker);
            
            appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog21);
            fadeOut(false);
            break;
            
        case 22:
            {
                walker.statusIcon.setVisible(false);
                EffectHelper.setDirectionAndRefreshActor(walker, walker.facing, true, dwarfForger);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog22A, R.string.event_s58_q00505_dialog22B);
                fadeOut(true);
            }
            break;
            
        case 23:
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
            break;
            
        case 24:
            // The mini game starts with null arguments and an empty Object array. Case 25 reads
            // its outcome from the BLACKSMITH_GAME_GameResult flag.
            StageHud.startMiniGame(MiniGameType.BLACKSMITH_GAME_QUEST, null, null, new Object[0]);
            break;
            
        case 25:
            final int gameResult = QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue();
            // A result of 1 or 2 continues the cutscene. Any other result goes to 42, one short of
            // the failed attempt: the mini game's second advance (SceneExitCallback's onComplete)
            // then runs case 43.
            if ((gameResult == 1) || (gameResult == 2))
            {
                // hide the forger
                dwarfForger.setVisible(false);
                
                // position the hero on the field
                final Direction facing = Direction.DOWN;
                // The hero's spot is the hidden standing forger's bubble position for DOWN. Case
                // 28 repeats the same calculation after moving the forger to 836,328.
                walker.setPosition(dwarfForger.getBubbleXFromSelf(facing), dwarfForger.getBubbleYFromSelf(facing));
                walker.setFacing(facing, true);
                
                // show and face the forger in his walker state
                forgeStage.forgerWalker.setVisible(true);
                forgeStage.forgerWalker.playWalkAnimation(facing, 1);
                // repeat the listener forever every 0.315 seconds
                forgeStage.forgerWalker.registerEntityModifier(new ModifierAction(new DelayModifier(0.315f, new ForgeStageListener(forgeStage, 1)), -1));
            }
            else
            {
                setCounterAndRun(42, null);
                break;
            }
            break;
            
        case 26:
            {
                final float delayFor = 2.0f;
                runAfterDelay(delayFor, new CallbackDispatcher(5, this, null));
            }
            break;
            
        case 27:
            GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
            break;
            
        case 28:
            {
                forgeStage.forgerWalker.setVisible(false);
                // This removes the repeating ForgeStageListener modifier registered in case 25.
                // Without it, the modifier would keep firing every 0.315 seconds after the walker
                // is hidden.
                forgeStage.forgerWalker.clearEntityModifiers();
                
                forgeStage.hammerSound.play();
                
                // set the forger in his normal state
                {
                    // show the forger
                    dwarfForger.setVisible(true);
                    
                    // The forger returns to fixed coordinates rather than to where he stood before
                    // the mini game. The hero is then placed at the forger's bubble offset for
                    // DOWN and turned UP.
                    dwarfForger.setPosition(836, 328);
                    
                    final Direction facingForForger = Direction.DOWN;
                    dwarfForger.standFacing(facingForForger);
                    
                    // position the hero on the field
                    walker.setPosition(dwarfForger.getBubbleXFromSelf(facingForForger), dwarfForger.getBubbleYFromSelf(facingForForger));
                    walker.setFacing(Direction.UP, true);
                }
                
                final float delayFor = 1.25f;
                runAfterDelay(delayFor, new CallbackDispatcher(5, this, null));
            }
            break;
            
        case 29:
            // Cases 27 to 29 place the swap from the walking forger back to the standing forger
            // between fadeWithCallback and this fadeColor.
            GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
            break;
            
        case 30:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            
            final int text; 
            
            // Only results 1 and 2 reach this step through case 25. A result of 2 picks dialog30A,
            // and 1 falls through to dialog30B.
            if (QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue() == 2) 
            {
                text = R.string.event_s58_q00505_dialog30A;
            }
            else 
            {
                text = R.string.event_s58_q00505_dialog30B;
            }
            
            appendText(ActorType.DWARF_FORGER, text, R.string.event_s58_q00505_dialog30C);
            fadeOut(false);
            break;
            
        case 31:
            {
                EffectHelper.setDirectionAndRefresh(walker.facing, dwarfForger, walker);
                
                appendText(ActorType.CHAR_SELF, R.string.event_s58_q00505_dialog31);
                fadeOut(false);
            }
            break;
            
        case 32:
            {
                dwarfForger.standWaiting(dwarfForger.getTalkFacing());
                
                walker.setFacing(walker.facing, true);
                
                appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog32A, R.string.event_s58_q00505_dialog32B, R.string.event_s58_q00505_dialog32C, R.string.event_s58_q00505_dialog32D);
                fadeOut(true);
            }
            break;
            
        // This step is reached from 32 after the mini game and from 55 on branch 11. The forger
        // turns to his talk facing whether or not the turn-in succeeds.
        case 33: 
            // face the forger
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            
            // This call passes false, true, the reverse of the call in case 16. A false return
            // skips the reward, and the path 39 to 41 records stage 11.
            if (questStatus.tryTurnInItems(false, true) == false)
            {
                setCounterAndRun(39, null);
                break;
            }
            
            // have the hero lunge forward
            walker.lunge(walker.facing, 10, new CallbackDispatcher(5, this, null));
            break;
            
        case 34:
            // The emote runs with no callback. showItemsGivenChain starts at index 0 of the reward
            // items.
            walker.statusIcon.playItemEmote(Integer.MAX_VALUE, null);
            
            // show the reward items
            showItemsGivenChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
            break;
            
        case 35: 
            // A null reward type array skips both discovery and display, and advanceEvent goes
            // straight to case 36. Otherwise the combinations are recorded in
            // GeneralParameter.current before they are shown.
            final InventoryType[] combinationTypes = questStatus.getRewardTypes();
            if (combinationTypes != null)
            {
                // discover the combinations
                GeneralParameter.current.discoverCombinations(combinationTypes);
                
                // show the new combinations
                showCombinationsObtained(combinationTypes, 0, new CallbackDispatcher(5, this, null));
                break;
            }
            
            advanceEvent(null);
            break;
            
        case 36:
            {
                walker.statusIcon.setVisible(false);
                // This recoils opposite the facing after the lunge started in case 33, the same
                // pattern as cases 15 and 19.
                walker.recoil(walker.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
            }
            break;
            
        case 37:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog37);
            fadeOut(true);
            break;
            
        // Stage 12 is set only after the reward items from 34 and any combinations from 35 have
        // been shown.
        case 38:
            // mark the quest stage
            questStatus.advanceStage(12);
            
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            finishEvent();
            break;
            
        case 39:
            // This waits for the forger's action bubble before the refusal line at 40. Stage 11 is
            // then set at 41.
            dwarfForger.actionBubble.waitUntilDone(new CallbackDispatcher(5, this, null));
            break;
            
        case 40:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog40);
            fadeOut(true);
            break;
            
        case 41:
            // update the quest state
            questStatus.advanceStage(11);
            
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            finishEvent();
            break;
            
        // This step is entered after a failed mini game, by way of 42 (see case 25). Setting stage
        // 10 here is what makes case 21 skip the hero's lines on a retry.
        case 43:
            // update the quest state
            questStatus.advanceStage(10);
            
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog43);
            fadeOut(false);
            break;
            
        case 44:
            // With the materials still in hand, the forger lists them and offers a retry at 45.
            // This needs the same three required entries as case 10. Without the materials, case
            // 50 explains and case 51 finishes.
            if (questStatus.hasRequiredItems())
            {
                // get the list of materials required
                final InventoryItem[] requiredItems = questStatus.getRequiredItems();
                
                appendText(ActorType.DWARF_FORGER,
                           R.string.event_s58_q00505_dialog44A,
                           String.format(GameHelper.getStringResource(R.string.event_s58_q00505_dialog44B), requiredItems[0].getAmount() + "",   requiredItems[0].getItemName(true),
                                         requiredItems[1].getAmount() + "",   requiredItems[1].getItemName(true),
                                         requiredItems[2].getAmount() + "",   requiredItems[2].getItemName(true)),
                           R.string.event_s58_q00505_dialog44C);
                fadeOut(false);
            }
            else
            {
                setCounterAndRun(50, null);
            }
            break;
            
        case 45:
            // ask whether to hand over the materials
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            positionMessageBox(yesOption2Text, noOption2Text);
            break;
            
        case 46:
            // jump to the correct branch
            if (parameter.equals(yesOption2Text))
            {
                setTextBoxVisible(false);
                // A yes starts the lunge, and case 47 then jumps back to 16 to repeat the turn-in
                // and the mini game.
                walker.lunge(walker.facing, 10, new CallbackDispatcher(5, this, null));
            }
            else
            {
                // Declining plays the line at 48 and finishes at 49. The stage stays at 10 from
                // case 43.
                setCounterAndRun(48, null);
            }
            break;
            
        case 47:
            setCounterAndRun(16, null);
            break;
            
        case 48:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog48);
            fadeOut(true);
            break;
            
        case 49:
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            finishEvent();
            break;
            
        case 50:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog50A, R.string.event_s58_q00505_dialog50B);
            fadeOut(true);
            break;
            
        case 51:
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            finishEvent();
            break;
            
        case 52:
            dwarfForger.standWaiting(dwarfForger.getTalkFacing());
            
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog52);
            fadeOut(true);
            break;
            
        case 53:
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            
            finishEvent();
            break;
            
        case 54:
            appendText(ActorType.DWARF_FORGER, R.string.event_s58_q00505_dialog54A, R.string.event_s58_q00505_dialog54B);
            fadeOut(true);
            break;
            
        case 55:
            setCounterAndRun(33, null);
            break;
            
        case 56:
            // random line from the forger
            showRandomText(ActorType.DWARF_FORGER,
                new Integer[] {R.string.event_s58_q00505_dialog56A, R.string.event_s58_q00505_dialog56B},
                new Integer[] {R.string.event_s58_q00505_dialog56C, R.string.event_s58_q00505_dialog56D, R.string.event_s58_q00505_dialog56E},
                new Integer[] {R.string.event_s58_q00505_dialog56F, R.string.event_s58_q00505_dialog56G});
            
            fadeOut(true);
            break;
            
        case 57:
            dwarfForger.standFacing(dwarfForger.getTalkFacing());
            finishEvent();
            break;

        // Any counter with no case here, including 42, does nothing.
        default:
            break;
        }
    }
}
