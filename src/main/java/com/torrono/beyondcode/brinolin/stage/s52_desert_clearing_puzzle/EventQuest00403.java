/*
 * Runs the scene for picking up one of five quest items on this stage, one numbered step per call
 * of onEventRun. Step 1 stores the item code, turns the player for some codes and queues that
 * item's dialog. Step 2 reads the stored code to hide the matching item, set its done flag and add
 * one to the quest counter. If fewer than five items are in, the scene goes to step 5 and ends;
 * the fifth pickup instead continues through a bounce effect in step 3 and a closing line in step
 * 4. Step 1 must run before step 2, because step 2 relies on the code it saved.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import app.calterio.DesertClearingPuzzleStage;
import app.dispatch2.TaggedCallback;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00403 extends EventAbstract
{
	/**
	 * Quest status at index 107 of the shared list; its counter persists across separate runs of
	 * this event, so it counts pickups over the whole quest rather than within one scene.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(107);
	
	/**
	 * Saved in step 1 because step 2 reads this field and ignores its own code argument. A code
	 * outside "01" to "05" matches no case anywhere, so nothing turns, shows, hides or gets
	 * flagged, yet step 2 still adds one to the counter.
	 */
	public String collectCode;
	
	public EventQuest00403()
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
	public final void onStart(final String code)
	{
	}
	
	@Override
	public final void onEventRun(final int eventID, final String code)
	{
		final GameContext context = GameContext.instance;
		final GridWalker player = context.walkingStage;
		
		switch (eventID)
		{
			case 1:
				this.collectCode = code;
				// Only codes "02", "03" and "05" turn the player; "01" and "04" keep the current
				// facing.
				switch (this.collectCode)
				{
					case "02":
					case "03":
						player.setFacing(Direction.UP, true);
						break;
					case "05":
						player.setFacing(Direction.RIGHT, true);
						break;
				}
				
				switch (this.collectCode)
				{
					case "01":
						this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_A_dialog2A, R.string.event_s52_q00403_A_dialog2B, R.string.event_s52_q00403_A_dialog2C);
						break;
					case "02":
						this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_B_dialog2A, R.string.event_s52_q00403_B_dialog2B, R.string.event_s52_q00403_B_dialog2C);
						break;
					case "03":
						this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_C_dialog2A, R.string.event_s52_q00403_C_dialog2B, R.string.event_s52_q00403_C_dialog2C);
						break;
					case "04":
						this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_D_dialog2A, R.string.event_s52_q00403_D_dialog2B);
						break;
					case "05":
						this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_E_dialog2A, R.string.event_s52_q00403_E_dialog2B, R.string.event_s52_q00403_E_dialog2C);
						break;
				}
				this.fadeOut(true);
				break;
			case 2:
				// The item index is the code minus one; for example, "03" hides questItems[2].
				switch (this.collectCode)
				{
					case "01":
						((DesertClearingPuzzleStage) context.stageAssets.mapLayer).questItems[0].setVisible(false);
						break;
					case "02":
						((DesertClearingPuzzleStage) context.stageAssets.mapLayer).questItems[1].setVisible(false);
						break;
					case "03":
						((DesertClearingPuzzleStage) context.stageAssets.mapLayer).questItems[2].setVisible(false);
						break;
					case "04":
						((DesertClearingPuzzleStage) context.stageAssets.mapLayer).questItems[3].setVisible(false);
						break;
					case "05":
						((DesertClearingPuzzleStage) context.stageAssets.mapLayer).questItems[4].setVisible(false);
						break;
				}
				
				switch (this.collectCode)
				{
					case "01":
						QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData01StatusDone.setValue(true);
						break;
					case "02":
						QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData02StatusDone.setValue(true);
						break;
					case "03":
						QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData03StatusDone.setValue(true);
						break;
					case "04":
						QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData04StatusDone.setValue(true);
						break;
					case "05":
						QuestFlagManager.QuestFlagBooleanType.QUEST107_IsCollectData05StatusDone.setValue(true);
						break;
				}
				// Worked case: with four items already collected the counter goes from 4 to 5, the
				// check below fails, and advanceEvent leads into steps 3 and 4.
				this.questStatus.setQuestCounter(this.questStatus.getQuestCounter() + 1);
				
				// all five data points collected once the counter reaches 5
				if (this.questStatus.getQuestCounter() < 5)
				{
					this.setTextBoxVisible(false);
					// Skips steps 3 and 4 and ends the scene at step 5 while items remain.
					this.setCounterAndRun(5, null);
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			case 3:
				// Reached only after the fifth pickup, because step 2 sends earlier pickups
				// straight to step 5.
				this.bounceEffect(new TaggedCallback(23, this, player));
				break;
			case 4:
				this.appendText(ActorType.CHAR_SELF, R.string.event_s52_q00403_dialog4);
				this.fadeOut(true);
				break;
			case 5:
				this.finishEvent();
				break;
			default:
				break;
		}
	}
}
