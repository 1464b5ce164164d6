/*
 * Handles interacting with a placed mana infuser for quest 69. It reads the current stage's
 * infuser flag and refuses while the count is above zero; otherwise it tries to turn in quest
 * items for the reward. On success the infuser is hidden, the stage's flag becomes
 * Integer.MAX_VALUE, and once all three stages hold that value the quest advances to stage 3. If
 * the turn-in fails, the player is told, with an extra line when at least one required item is
 * still held.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import game.GameContext;
import app.text.GameHelper;
import app.event.GameUtils;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest06903 extends EventAbstract {
	public final StageType stage;
	public final QuestStatus questStatus;
	public final InventoryItem[] questItemsA, questItemsB;
	/**
	 * Copy of the current stage's flag; on stages other than CHAMBER, CLEARING and HIDEOUT it is
	 * not updated by case 2 and keeps its previous value.
	 */
	public int infuserCount;

	public EventQuest06903() {
		super(SceneType.STAGE);
		stage = StageParameter.instance.stageToLoad;
		questStatus = EventParameter.instance.questStatusList.get(69);
		questItemsA = questStatus.getRequiredItems();
		questItemsB = questStatus.getRewardItems();
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String parameters) {}

	@Override
	public final void onEventRun(final int counter, final String optionSelected) {
		final PersistentManaInfuserQuest069 quest = (PersistentManaInfuserQuest069)GameContext.instance.stageAssets.findPersistentAsset(PersistentManaInfuserQuest069.class.getName());
		final WalkingStage player = GameContext.instance.walkingStage;

		switch (counter)
		{
			case 1:
			{
				quest.infuser.interact(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				switch (stage) {
					case CHAMBER: { infuserCount = QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue(); break; }
					case CLEARING: { infuserCount = QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue(); break; }
					case HIDEOUT: { infuserCount = QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue(); break; }
				}

				// Example: right after placement, EventQuest06902 set the flag to 5, so 5 > 0
				// shows a waiting line and ends at case 3; at 0 or below, the script moves to case
				// 4 and then to the collection attempt at case 5.
				if (infuserCount > 0) {
					showRandomText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog2A, R.string.event_s50_q06903_dialog2B, R.string.event_s50_q06903_dialog2C);
					fadeOut(true);
				} else {
					setCounterAndRun(4, null);
				}

				break;
			}
			case 3: {
				finishEvent();
				break;
			}
			case 4:
			{
				showRandomText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog4A, R.string.event_s50_q06903_dialog4B, R.string.event_s50_q06903_dialog4C);
				fadeOut(true);
				break;
			}
			case 5:
			{
				// The turn-in decides success; the infuser's own move has no callback, so the
				// script resumes from the obtained-item dialog showing questItemsB[0].
				if (questStatus.tryTurnInItems(false, true)) {
					player.playSpecialAnimation(Integer.MAX_VALUE, null);
					CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
					quest.infuser.moveWithCallback(player.facing.getOpposite(), 1.00f, 0.00f, null);
					showItemObtained(GameHelper.getStringResource(R.string.event_s50_q06901_item), questItemsB[0], new CallbackDispatcher(5, this, null));
				} else {
					setCounterAndRun(8, null);
				}

				break;
			}
			case 6:
			{
				quest.infuser.setVisible(false);
				player.setFacing(Direction.DOWN, true);

				// Set this stage's infuser counter
				switch (stage) {
					// MAX_VALUE marks this stage as collected, which makes EventQuest06902 refuse
					// another placement here.
					case CHAMBER: { QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.setValue(Integer.MAX_VALUE); break; }
					case CLEARING: { QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.setValue(Integer.MAX_VALUE); break; }
					case HIDEOUT: { QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.setValue(Integer.MAX_VALUE); break; }
				}

				// Example: with CHAMBER and CLEARING collected and HIDEOUT still at
				// Integer.MIN_VALUE, dialog6C plays; all three at MAX_VALUE advance the quest to
				// stage 3 with dialog6A and dialog6B.
				if ((QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue() == Integer.MAX_VALUE) && (QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue() == Integer.MAX_VALUE)
				 && (QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue() == Integer.MAX_VALUE)) {
					questStatus.advanceStage(3);
					appendText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog6A, R.string.event_s50_q06903_dialog6B);
				} else if ((QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue() == Integer.MIN_VALUE) || (QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue() == Integer.MIN_VALUE)
						|| (QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue() == Integer.MIN_VALUE)) {
					appendText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog6C);
				} else {
					appendText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog6D);
				}

				fadeOut(true);
				break;
			}
			case 7: {
				finishEvent();
				break;
			}
			case 8:
			{
				player.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
				break;
			}
			case 9:
			{
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog9A);

				// If the player still holds any of the first required item, dialog9B is added
				// after dialog9A.
				if (GameUtils.getInventoryParameterValue(questItemsA[0], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0) {
					appendText(ActorType.CHAR_SELF, R.string.event_s50_q06903_dialog9B);
				}

				fadeOut(true);
				break;
			}
			case 10: {
				finishEvent();
				break;
			}
		}
	}
}
