/*
 * Runs the conversation with birdFolkGirl01 for quest status entry 105 as a counter-driven state
 * machine. Step 2 picks a branch: closing lines at step 28 once the quest is completed, the
 * introduction at stage 0, or a stage reminder at step 6 for stages 1 to 5. After a yes answer the
 * player picks one ingredient. An item of the required type is taken at step 12, while any other
 * type is refused at step 26. Through step 17 each handover moves the quest to stage 2, 3 or 4. At
 * stage 4 a handover instead leads to the reward at steps 19 to 25. Step 5 is the shared exit.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.ActionBubbleTask;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;
import game.GameContext;
import app.text.GameHelper;

public class EventQuest00406 extends EventAbstract
{
	/**
	 * Resolved once when the class loads. Step 8 compares selectedOption with yesText, so the
	 * prompt at step 7 must offer these same strings.
	 */
	public static final String yesText = GameHelper.getStringResource(R.string.event_s43_q00406_yes);
	public static final String noText = GameHelper.getStringResource(R.string.event_s43_q00406_no);
	
	public final QuestStatus questStatus;
	public final InventoryItem item;
	public final StandType[] standTypes;
	
	public EventQuest00406()
	{
		super(SceneType.STAGE);
		this.questStatus = EventParameter.instance.questStatusList.get(105);
		// Only the first required item is used, both for the type check at step 10 and for
		// removing one unit at step 12.
		this.item = this.questStatus.getRequiredItems()[0];
		this.standTypes = this.questStatus.getStandTypes();
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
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
	public final void onStart(String selectedOption)
	{
	}

	@Override
	public final void onEventRun(int counter, String selectedOption)
	{
		Integer actorLabel = R.string.event_s43_q00406_actor;
		ActorAbstract targetActor = ((HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer).birdFolkGirl01;
		GridWalker player = GameContext.instance.walkingStage;
		
		switch(counter)
		{
			case 1:
				// Wandering is paused for the whole talk. Step 5 resumes it.
				targetActor.pauseWander();
				targetActor.startTalk(new CallbackDispatcher(5, this, null));
					break;
				
			case 2:
				targetActor.standWaiting(targetActor.getTalkFacing());
				
				// A completed quest skips to the closing lines at step 28. A stage above 5 matches
				// no branch below, so step 2 then starts nothing further.
				if(this.questStatus.isQuestCompleted())
				{ 
					setCounterAndRun(28, null);
					break;
				}
		
				int questStage = this.questStatus.getQuestStage();
					
				if(questStage == 0)
				{
					targetActor.actionBubble.setAction(new ActionBubbleTask(targetActor.actionBubble, 2));
					appendText(actorLabel, R.string.event_s43_q00406_dialog2);
					fadeOut(false);
				}
				else
				{
					if(questStage <= 5)
					{
						setCounterAndRun(6, null);
					}
				}
					break;
					
			case 3:
				targetActor.actionBubble.setVisible(false);
				appendText(actorLabel, R.string.event_s43_q00406_dialog3A, R.string.event_s43_q00406_dialog3B);
				fadeOut(true);
					break;
					
			case 4:
				// Passes stage 1 after the introduction. Step 6 shows reminder 6A for that stage
				// on later talks.
				this.questStatus.advanceStage(1);
				advanceEvent(null);
					break;
					
			case 7:
				targetActor.standFacing(targetActor.getTalkFacing());
				positionMessageBox(yesText, noText);
					break;
					
			case 8:
				// Yes adds a variant line from QuestHelper plus one of three options. Any other
				// answer hides the text box and goes to step 5.
				if(selectedOption.equals(yesText))
				{
					int textId = QuestHelper.resolveDialog(targetActor, R.string.event_s43_q00406_dialog8A); 	
					showRandomText(actorLabel, textId, R.string.event_s43_q00406_dialog8B, R.string.event_s43_q00406_dialog8C);
					fadeOut(true);
				}
				else
				{
					setTextBoxVisible(false);
					setCounterAndRun(5, null);
				}
					break;
					
			case 9:
				targetActor.standFacing(targetActor.getTalkFacing());
				
				// The player may pick one item, limited to the INGREDIENT category.
				GameContext.instance.stageHud.requestInventoryScreen(InventoryCallerType.STAGE_SELECTTARGETINVENTORY, 
						GameHelper.getStringResource(R.string.event_s43_q00406_dialog9), InventoryCategory.INGREDIENT, 1);
					break;
					
			case 10:
				// A slot index of -1 means nothing was picked, and the event exits at step 5. A
				// wrong item type goes to the refusal at step 26.
				if(InventoryParameter.instance.useInventorySlotIndex != -1)
				{
					InventoryItem droppedItem = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);
					
					if(droppedItem.getInventoryType() == this.item.getInventoryType())
					{
						targetActor.actionBubble.playThen(new CallbackDispatcher(5, this, null));
					}
					else
					{
						setCounterAndRun(26, null);
					}
				}
				else
				{
					setCounterAndRun(5, null);
				}
					break;
					
			case 11:
				targetActor.advanceToward(targetActor.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
					break;
				
			case 12:
				targetActor.actionBubble.playCounted(Integer.MAX_VALUE, null);
				// Removes one unit of the required type from the SACK screen before telling the
				// player about it.
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, this.item.getInventoryType(), 
						Integer.MIN_VALUE, 1);
						
				showInventoryMessage(GameHelper.getStringResource(R.string.event_s43_q00406_dialog12), 
						this.item.getInventoryType().getItemName(1), this.item.getInventoryType(), 
						1, null, new CallbackDispatcher(5, this, null));
					break;
					
			case 13:
				// The bubble is hidden, and the girl moves back 20 in the returned direction, the
				// same distance she advanced at step 11.
				targetActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(targetActor.actionBubble, false, targetActor), 20f, 
						new CallbackDispatcher(5, this, null));
					break;
					
			case 14:
				targetActor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				targetActor.standWaiting(targetActor.getTalkFacing());
				
				String itemName = this.item.getItemName(false);
				// The item's name is inserted into the dialog14 text with String.format.
				String textToShow = String.format(GameHelper.getStringResource(R.string.event_s43_q00406_dialog14), itemName);
				appendText(actorLabel, textToShow);
				fadeOut(false);
					break;
					
			case 15:
				targetActor.actionBubble.setVisible(false);
				showRandomText(actorLabel, R.string.event_s43_q00406_dialog15A, 
						R.string.event_s43_q00406_dialog15B, R.string.event_s43_q00406_dialog15C);
				fadeOut(false);
					break;
					
			case 16:
				// Stage 4 is set only by variant 3 at step 17. So the handover after that one goes
				// to the reward at step 19 instead of the variant dialogue.
				if(this.questStatus.getQuestStage() != 4)
				{
					setTextBoxVisible(false);
					targetActor.actionBubble.playCounted(0, new CallbackDispatcher(5, this, null));
					targetActor.standFacing(targetActor.getTalkFacing());
				}
				else
				{
					setCounterAndRun(19, null);
				}
					break;
					
			case 17:
			{
				// Only variants 1 to 3 are handled. Each sets stage 2, 3 or 4 and shows three
				// lines. Any other value shows no lines, but fadeOut(true) still runs.
				int dialogId = QuestHelper.chooseDialogVariant(targetActor, this.questStatus);
				
				switch(dialogId)
				{
					case 1:
						this.questStatus.advanceStage(2);			
						appendText(actorLabel, R.string.event_s43_q00406_dialog17A, R.string.event_s43_q00406_dialog17B,
								R.string.event_s43_q00406_dialog17C);
							break;
							
					case 2:
						this.questStatus.advanceStage(3);
						appendText(actorLabel, R.string.event_s43_q00406_dialog17D, R.string.event_s43_q00406_dialog17E,
								R.string.event_s43_q00406_dialog17F);
							break;
							
					case 3:
						this.questStatus.advanceStage(4);
						appendText(actorLabel, R.string.event_s43_q00406_dialog17G, R.string.event_s43_q00406_dialog17H,
								R.string.event_s43_q00406_dialog17I);
							break;
				}
				
					fadeOut(true);
			}
				break;
				
			case 18:
				setCounterAndRun(5, null);
					break;
					
			case 19:
				appendText(actorLabel, R.string.event_s43_q00406_dialog19A, R.string.event_s43_q00406_dialog19B, 
						R.string.event_s43_q00406_dialog19C);
				fadeOut(true);
					break;
					
			case 20:
				targetActor.advanceToward(targetActor.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
					break;
					
			case 21:
				player.statusIcon.playCounted(Integer.MAX_VALUE, null);
				// The stand types are unlocked before the notice that shows them starts.
				EventParameter.unlockStandTypes(this.standTypes);
				showDecorUnlocked(this.standTypes, 0, new CallbackDispatcher(5, this, null));
					break;
					
			case 22:
				// The flag is set before the new patron notice, so the birdfolk child patrons are
				// already available when it appears.
				EventParameter.instance.isBirdmanChildrenTypesAvailable = true;
				showNewPatrons(new Integer[] {R.string.add_actor_patron_birdmen_children}, 
						new ActorPatronType[] {ActorPatronType.BIRDFOLK_CHILD}, 0, 
							new CallbackDispatcher(5, this, null));	
					break;
					
			case 23:
				targetActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(player.statusIcon, false, targetActor), 20f, 
						new CallbackDispatcher(5, this, null));			
					break;
					
			case 24:
				targetActor.actionBubble.showCount(Integer.MAX_VALUE);
				targetActor.standWaiting(targetActor.getTalkFacing());
				appendText(actorLabel, R.string.event_s43_q00406_dialog24);
				fadeOut(true);
					break;
					
			case 25:
				// The quest is marked active, moved to stage 5 and finished. On the next talk,
				// step 2 sees it completed and goes to step 28.
				this.questStatus.setActive(true);
				this.questStatus.advanceStage(5);
				this.questStatus.finish(true);
				setCounterAndRun(5, null);
					break;
					
			case 26:
				targetActor.actionBubble.playEnd();
				showRandomText(actorLabel, R.string.event_s43_q00406_dialog26A,
						R.string.event_s43_q00406_dialog26B,
						R.string.event_s43_q00406_dialog26C);
				fadeOut(true);
					break;
					
			case 27:
				setCounterAndRun(5, null);
					break;
					
			case 28:
				// Three two-line groups are passed to showRandomText as the closing dialogue.
				showRandomText(actorLabel, new Integer[] {R.string.event_s43_q00406_dialog28A, R.string.event_s43_q00406_dialog28B},
						new Integer[] {R.string.event_s43_q00406_dialog28C, R.string.event_s43_q00406_dialog28D}, 
						new Integer[] {R.string.event_s43_q00406_dialog28E, R.string.event_s43_q00406_dialog28F});
				fadeOut(true);
					break;
					
			case 29:
				setCounterAndRun(5, null);
					break;
					
			// This is the common exit. It hides the bubble, faces the talk direction, resumes the
			// wandering paused in step 1 and ends the event.
			case 5:
				targetActor.actionBubble.setVisible(false);
				targetActor.standFacing(targetActor.getTalkFacing());
				targetActor.resumeWander(true);
				finishEvent();
					break;
					
			case 6:
				// questStage is declared in the step 2 block of the same switch, so it must be
				// assigned here. Its initializer there does not run when control jumps straight to
				// step 6.
				questStage = this.questStatus.getQuestStage();
				
				switch(questStage)
				{
					case 1:		
						appendText(actorLabel, R.string.event_s43_q00406_dialog6A);
							break;
					
					case 2:
						appendText(actorLabel, R.string.event_s43_q00406_dialog6B);
							break;
						
					case 3:
						appendText(actorLabel, R.string.event_s43_q00406_dialog6C);
							break;
					
					case 4:
						appendText(actorLabel, R.string.event_s43_q00406_dialog6D);
							break;
				}
				
					// Stage 5 or any other value shows no reminder line, but the fade still runs.
					fadeOut(false);
			break;
		}	
	}
}
