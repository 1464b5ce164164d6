/*
 * Runs the conversation with the Lucas actor for quest entry 3 of EventParameter's
 * questStatusList, one step per counter value in onEventRun. At quest stage 2 it plays a fixed
 * intro dialogue. At any other stage it opens a three-option menu, and choosing to advance at
 * stage 3 checks the player's gold and store experience before taking 250000 gold. The fields
 * goldGiven, leaving and inEvleRel are set during the run and read later by needsTransition.
 * needsTransition uses them to pick the next stage and to start EventQuest00402, change to
 * GUILD_TOWN, or simply return true.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.avenue.AvenueStage;
import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.evlerel.EvleRelQuest3Scene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import org.andengine.util.color.Color;

import java.util.ArrayList;

public class EventQuest00401 extends EventAbstract {

	/**
	 * These labels are loaded once, when the class initializes. Case 4 compares the selected
	 * option with these same strings, so the menu text and the comparison come from one source.
	 */
	public final static String optionAdvance = GameHelper.getStringResource(R.string.event_s14_q00401_option_advance);
	public final static String optionTalk = GameHelper.getStringResource(R.string.event_s14_q00401_option_talk);
	public final static String optionCancel = GameHelper.getStringResource(R.string.event_s14_q00401_option_cancel);
	/**
	 * Quest entry at index 3 of questStatusList, the same index that EventQuest00402 and
	 * EventQuest00403 read.
	 */
	public final QuestStatus questStatus;
	/**
	 * Set by chooseNpc in case 1 of either branch. Every later case dereferences it, so case 1
	 * must run first.
	 */
	public ActorAbstract npc;
	/**
	 * Set in case 12 once the gold is spent. needsTransition then passes 4 to advanceStage, unless
	 * leaving is also set.
	 */
	public boolean goldGiven = false;
	/**
	 * Set only when chooseNpc receives "guild_town". It selects the line in case 19 and decides
	 * whether needsTransition starts EventQuest00402 or changes stage.
	 */
	public boolean inEvleRel = false;
	/**
	 * Set in case 20. needsTransition tests it before goldGiven, so a run that paid in case 12 and
	 * then left in case 20 advances to 5, not 4.
	 */
	public boolean leaving = false;
	
	public EventQuest00401(){
		super(SceneType.STAGE);
		final EventParameter eventParam = EventParameter.instance;
		this.questStatus = eventParam.questStatusList.get(3);
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent(){
		return true;
	}
	
	/**
	 * The branches are checked in order: stage 2 first, then leaving, then goldGiven. For example,
	 * a stage-2 run advances to 3 and returns true. A leaving run advances to 5 and returns false
	 * after starting EventQuest00402 or the GUILD_TOWN change itself. A paying run without leaving
	 * advances to 4 and returns true.
	 */
	@Override
	public final boolean needsTransition(){
		final GameContext context = GameContext.instance;
		final QuestStatus questStatus = this.questStatus;
		final int currentStage = questStatus.getQuestStage();
		if(currentStage == 2) {
			questStatus.advanceStage(3);
			return true;
		}
		else if (leaving == true){
			questStatus.advanceStage(5);
			
			if (this.inEvleRel == true){
				context.startEvent(1, EventQuest00402.class.getName(), null);
			}
			else{
				context.changeStage(StageType.GUILD_TOWN, 1);
			}
			return false;
		}
		else if (goldGiven == true){
			questStatus.advanceStage(4);
		}
		
		return true;
	}
	
	@Override
	public final void onStart(final String param) {
	}

	@Override
	public final void onEventRun(final int counter, final String selectedOption) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		final QuestStatus questStatus = this.questStatus;
		final int currentStage = questStatus.getQuestStage();
		
		if (currentStage == 2) {
			switch (counter) {
				// The NPC is picked from the option string, stops wandering and faces the player.
				// Its talk callback is dispatched back to this event.
				case 1:
					chooseNpc(selectedOption);
					this.npc.pauseWander();
					this.npc.standFacing(this.npc.getTalkFacing());
					this.npc.startTalk(new CallbackDispatcher(5, this, null));
					break;
				// Lucas's lines (even cases) use standWaiting and re-apply the player's facing.
				// The player's lines (odd cases) use standFacing and the player's action
				// animation.
				case 2:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_A_dialog2);
					this.fadeOut(false);
					break;
				case 3:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					this.appendText(
						ActorType.CHAR_SELF,
						R.string.event_s14_q00401_A_dialog3A);
					this.fadeOut(false);
					break;
				case 4:
					this.npc.actionBubble.hide(null);
					this.appendText(
						ActorType.CHAR_SELF,
						R.string.event_s14_q00401_A_dialog4);
					this.fadeOut(false);
					break;
				case 5:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_A_dialog5A,
						R.string.event_s14_q00401_A_dialog5B,
						R.string.event_s14_q00401_A_dialog5C);
					this.fadeOut(false);
					break;
				case 6:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					this.appendText(
						ActorType.CHAR_SELF,
						R.string.event_s14_q00401_A_dialog6);
					this.fadeOut(false);
					break;
				case 7:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					// The second line is formatted with the first required item's amount through
					// EffectHelper.formatLong.
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_A_dialog7A,
						String.format(GameHelper.getStringResource(R.string.event_s14_q00401_A_dialog7B), EffectHelper.formatLong(questStatus.getRequiredItems()[0].getAmount()))
					);
					this.fadeOut(false);
					break;
				case 8:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					this.appendText(
						ActorType.CHAR_SELF,
						R.string.event_s14_q00401_A_dialog8);
					this.fadeOut(false);
					break;
				case 9:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_A_dialog9A,
						R.string.event_s14_q00401_A_dialog9B);
					this.fadeOut(false);
					break;
				case 10:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					this.appendText(
						ActorType.CHAR_SELF,
						R.string.event_s14_q00401_A_dialog10);
					this.fadeOut(true);
					break;
				// Ends the intro; needsTransition then sees stage 2 and advances the quest to 3.
				case 11:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					this.finishEvent();
					break;
			}
		}
		else {
			final String title1 = EventQuest00401.optionAdvance;
			final String title2 = EventQuest00401.optionTalk;
			final String title3 = EventQuest00401.optionCancel;
			
			switch (counter) {
				case 1:
					chooseNpc(selectedOption);
					this.npc.pauseWander();
					this.npc.standFacing(this.npc.getTalkFacing());
					this.npc.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					
					// Stages 0 and 1 skip the menu and go straight to the random small talk in
					// case 5. Stage 3 and higher get the dialog2 line and then the menu.
					if (currentStage < 2) {
						this.setCounterAndRun(5, null);
					}
					else {
						this.appendText(
							ActorType.LUCAS,
							R.string.event_s14_q00401_B_dialog2);
						this.fadeOut(false);
					}
					break;
				case 3:
					this.npc.standFacing(this.npc.getTalkFacing());
					this.positionMessageBox(title1, title2, title3);
					break;
				case 4:
					// Advance jumps to case 7, talk continues through advanceEvent, and cancel
					// jumps to the exit in case 6. A label matching none of the three reaches the
					// break and does nothing.
					if (selectedOption.equals(title1)) {
						this.setCounterAndRun(7, null);
						return;
					}

					if (selectedOption.equals(title2)) {
						this.advanceEvent(null);
						return;
					}

					if (selectedOption.equals(title3)) {
						this.setCounterAndRun(6, null);
						return;
					}
					break;
				case 5:
					this.npc.standWaiting(this.npc.getTalkFacing());
					// Lucas says one of four two-line pairs, chosen by showRandomText.
					this.showRandomText(
						ActorType.LUCAS,
						new Integer[] { R.string.event_s14_q00401_B_dialog5A, R.string.event_s14_q00401_B_dialog5B },
						new Integer[] { R.string.event_s14_q00401_B_dialog5C, R.string.event_s14_q00401_B_dialog5D },
						new Integer[] { R.string.event_s14_q00401_B_dialog5E, R.string.event_s14_q00401_B_dialog5F },
						new Integer[] { R.string.event_s14_q00401_B_dialog5G, R.string.event_s14_q00401_B_dialog5H}
						);
					this.fadeOut(true);
					break;
				// This is the shared exit, reached from cancel in case 4 and from cases 9 and 17.
				// The NPC resumes wandering, the text box is hidden and the event finishes.
				case 6:
					this.npc.standFacing(this.npc.getTalkFacing());
					this.npc.resumeWander(true);
					this.setTextBoxVisible(false);
					this.finishEvent();
					break;
				case 7:
					// At stage 3 both conditions must hold, and the experience test is strict. For
					// example, 300000 gold with experience 101 goes to case 10, while experience
					// 100 goes to case 8. Any stage other than 3 skips payment and goes to case
					// 14.
					if(currentStage == 3){
						if((GeneralParameter.current.getGoldAmount() >= questStatus.getRequiredItems()[0].getAmount()) 
								&& (StageParameter.instance.getStoreExperience() > 100)){
							this.setCounterAndRun(10, null);
						}
						else{
							this.setCounterAndRun(8, null);
						}
					}
					else{
						this.setCounterAndRun(14, null);
					}
					break;
				case 8:
					this.npc.standWaiting(this.npc.getTalkFacing());
					// Repeats the requirement using the formatted amount of the first required
					// item; case 9 then leads to the exit.
					this.appendText(
						ActorType.LUCAS,
						String.format(GameHelper.getStringResource(R.string.event_s14_q00401_B_dialog8A), EffectHelper.formatLong(questStatus.getRequiredItems()[0].getAmount())),
						R.string.event_s14_q00401_B_dialog8B,
						R.string.event_s14_q00401_B_dialog8C);
					this.fadeOut(true);
					break;
				case 9:
					this.setCounterAndRun(6, null);
					
					break;
				case 10:
					this.npc.standWaiting(this.npc.getTalkFacing());
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_B_dialog10A,
						R.string.event_s14_q00401_B_dialog10B);
					this.fadeOut(true);
					break;
				case 11:
					// Cases 11 to 13 move the NPC 10 toward the player, hand over the gold, then
					// move it back. Each movement calls back into this event.
					this.npc.advanceToward(this.npc.getTalkFacing(), 10, new CallbackDispatcher(5, this, null));
					break;
				case 12:
					walker.statusIcon.show(Integer.MAX_VALUE, null);
					// The literal 250000 is spent and then shown as a GOLD item of the same
					// amount. goldGiven records this for needsTransition.
					GeneralParameter.current.spendGold(250000);
					this.giveItemOfType(InventoryType.GOLD, 250000, true);
					this.goldGiven = true;
					break;
				case 13:
					this.npc.retreatFrom(this.npc.getTalkFacing().getOpposite(), 10, new CallbackDispatcher(5, this, null));
					break;
				case 14:
					// Reached from case 13 after payment, or directly from case 7 at any stage
					// other than 3. The status icon shown in case 12 is hidden here.
					walker.statusIcon.setVisible(false);
					this.npc.standWaiting(this.npc.getTalkFacing());
					this.appendText(
						ActorType.LUCAS,
						R.string.event_s14_q00401_B_dialog14A,
						R.string.event_s14_q00401_B_dialog14B);
					this.fadeOut(false);
					break;
				case 15:
					this.npc.standFacing(this.npc.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					final InventoryParameter invParam = InventoryParameter.instance;
					// A value above 0 for the second required item sends the player straight to
					// case 18.
					if(GameUtils.getInventoryParameterValue(questStatus.getRequiredItems()[1], invParam, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0){
						this.setCounterAndRun(18, null);
					}
					else{
						// put the required item on the bookshelf unless one of its type is already there
						boolean itemExists = false;
						// Scans every non-null bookshelf slot and compares only inventory type, so
						// a slot of any amount counts as present.
						for(final InventoryItem item: GeneralParameter.current.bookshelfInventoryItems){
							if (item != null){
								if(item.getInventoryType() == questStatus.getRequiredItems()[1].getInventoryType()){
									itemExists = true;
								}
							}
						}
						
						if(!itemExists){
							final ArrayList<InventoryItem> bookshelf = GeneralParameter.current.bookshelfInventoryItems;
							// The item is added at index bookshelf.size(), i.e. appended after the
							// existing entries.
							InventoryParameter.addItemToList(
									questStatus.getRequiredItems()[1],
									Integer.MIN_VALUE,
									bookshelf,
									bookshelf.size());
						}
						
						this.appendText(
								ActorType.CHAR_SELF,
								R.string.event_s14_q00401_B_dialog15);
						this.fadeOut(false);
					}
					break;
				case 16:
					this.npc.standWaiting(this.npc.getTalkFacing());
					walker.setFacing(walker.facing, true);
					this.appendText(
							ActorType.LUCAS,
							R.string.event_s14_q00401_B_dialog16);
						this.fadeOut(true);
					break;
				case 17:
					this.setCounterAndRun(6, null);
					break;
				case 18:
					this.appendText(
							ActorType.CHAR_SELF,
							R.string.event_s14_q00401_B_dialog18);
					this.fadeOut(false);
					break;
				case 19:
					walker.setFacing(walker.facing, true);
					this.npc.standWaiting(this.npc.getTalkFacing());
					// inEvleRel, set by chooseNpc, decides between the two closing lines.
					if(this.inEvleRel == true){
						this.appendText(
								ActorType.LUCAS,
								R.string.event_s14_q00401_B_dialog19A);
						
					}
					else{
						this.appendText(
								ActorType.LUCAS,
								R.string.event_s14_q00401_B_dialog19B);
					}
					this.fadeOut(true);
					break;
				case 20:
					// Set before the fade starts, so needsTransition takes its leaving branch. The
					// fade's callback leads to case 21.
					this.leaving = true;
					
					context.stageHud.fadeWithCallback(
							0.5f,
							true,
							Color.b,
							new CallbackDispatcher(5, this, null));
					break;
				case 21:
					this.finishEvent();
					break;
			}
		}
	}
	
	/**
	 * "guild_town" casts the map layer to EvleRelQuest3Scene and sets inEvleRel. "avenue" casts it
	 * to AvenueStage and leaves inEvleRel unchanged. Any other string leaves npc as it was. If the
	 * layer has a different type, the cast throws ClassCastException.
	 */
	public final void chooseNpc(final String selectedOption) {
		final GameContext context = GameContext.instance;
		
		if (selectedOption.equals("guild_town")) {
			this.npc = ((EvleRelQuest3Scene)context.stageAssets.mapLayer).lucas;
			this.inEvleRel = true;
		}
		else if (selectedOption.equals("avenue")) {
			this.npc = ((AvenueStage)context.stageAssets.mapLayer).lucas;
		}
	}
	
}
