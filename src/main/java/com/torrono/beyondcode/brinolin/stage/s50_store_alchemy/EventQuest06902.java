/*
 * Handles placing a mana infuser for quest 69 on the three stages that support it, using a
 * per-stage integer quest flag as the infuser's state. On other stages the player only comments
 * and the event ends. On a supported stage the flag picks the outcome. Integer.MAX_VALUE means
 * that stage's infuser was already collected by EventQuest06903, and zero or more gives a random
 * remark. A negative value runs the placement sequence, which removes one empty infuser from the
 * sack, sets the flag to 5 and hands the infuser's hotspot to EventQuest06903.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import scripting.ActorCallback;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public class EventQuest06902 extends EventAbstract {
	/**
	 * The stage is read once at construction from stageToLoad, and all stage-specific branches
	 * below use this value.
	 */
	public final StageType stage;
	/**
	 * Copy of this stage's flag, read in case 3; case 1 only sends CHAMBER, CLEARING and HIDEOUT
	 * there, so every path that reads it has assigned it first.
	 */
	public int infuserCounter;

	public EventQuest06902() {
		super(SceneType.STAGE);
		stage = StageParameter.instance.stageToLoad;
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
		// The infuser asset is looked up by class name on every step; cases 6, 8 and 10 use it.
		final PersistentManaInfuserQuest069 quest = (PersistentManaInfuserQuest069)GameContext.instance.stageAssets.findPersistentAsset(PersistentManaInfuserQuest069.class.getName());
		final WalkingStage player = GameContext.instance.walkingStage;

		switch (counter)
		{
			// Interact with Mana Infuser.
			case 1:
			{
				player.setFacing(Direction.DOWN, true);

				if (stage == StageType.CHAMBER || stage == StageType.CLEARING || stage == StageType.HIDEOUT) {
					setCounterAndRun(3, null);
				} else {
					appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog1);
					fadeOut(true);
				}

				break;
			}
			case 2: {
				finishEvent();
				break;
			}
			case 3:
			{
				switch (stage) {
					case CHAMBER: { infuserCounter = QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue(); break; }
					case CLEARING: { infuserCounter = QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue(); break; }
					case HIDEOUT: { infuserCounter = QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue(); break; }
				}

				// Example: after collection the flag is Integer.MAX_VALUE, and a random pair of
				// lines from one of three groups plays; after placement it is 5, which is at least
				// 0 and gives another random line; only a negative value reaches placement at case
				// 5.
				if (infuserCounter == Integer.MAX_VALUE) {
					showRandomText(ActorType.CHAR_SELF, new Integer[]{R.string.event_s50_q06902_dialog3A, R.string.event_s50_q06902_dialog3B},
						new Integer[]{R.string.event_s50_q06902_dialog3C, R.string.event_s50_q06902_dialog3D},
						new Integer[]{R.string.event_s50_q06902_dialog3E, R.string.event_s50_q06902_dialog3F});
					fadeOut(true);
				} else if (infuserCounter >= 0) {
					showRandomText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog3G, R.string.event_s50_q06902_dialog3H, R.string.event_s50_q06902_dialog3I);
					fadeOut(true);
				} else {
					setCounterAndRun(5, null);
				}

				break;
			}
			case 4: {
				finishEvent();
				break;
			}
			case 5:
			{
				switch (stage) {
					case CHAMBER: { appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog5A); break; }
					case CLEARING: { appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog5B); break; }
					case HIDEOUT: { appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog5C); break; }
				}

				fadeOut(true);
				break;
			}
			case 6:
			{
				// The script resumes after the zoom through an ActorCallback built with the player
				// and the infuser asset, rather than through a CallbackDispatcher.
				zoomThenRun(0.5f, 0.5f, 0.5f, Color.b, new ActorCallback(this, player, quest, 9, false));
				break;
			}
			case 7:
			{
				player.setFacing(Direction.DOWN, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog4);
				fadeOut(true);
				break;
			}
			case 8:
			{
				player.playSpecialAnimation(Integer.MAX_VALUE, null);
				CommonAssets.getEffect(CommonEffectType.ITEM_PLACE).play();
				quest.infuser.setVisible(true);
				final InventoryParameter inventoryParameter = InventoryParameter.instance;
				// One empty infuser is taken from the sack's item list; when no slot matches,
				// indices is null and nothing is removed, but placement still continues.
				final ArrayList pullListItems = inventoryParameter.getItemsForScreen(InventoryScreenType.SACK, null);
				final ArrayList indices = InventoryParameter.findMatchingSlots(InventoryType.ITEM_QT_MagicInfuserEmpty, Integer.MIN_VALUE, 1, pullListItems, Integer.MIN_VALUE);
				if (indices != null) { InventoryParameter.removeAmountFromSlots(pullListItems, indices, 1); }
				quest.infuser.moveWithCallback(Direction.DOWN, 0.00f, 1.00f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 9:
			{
				player.setFacing(Direction.DOWN, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06902_dialog9);
				fadeOut(true);
				break;
			}
			case 10:
			{
				// Set this stage's infuser counter
				switch (stage) {
					// EventQuest06903 compares this value against zero and refuses collection
					// while it stays above zero.
					case CHAMBER: { QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.setValue(5); break; }
					case CLEARING: { QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.setValue(5); break; }
					case HIDEOUT: { QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.setValue(5); break; }
				}

				// From now on, touching the infuser from any of the four sides runs
				// EventQuest06903 instead of this event.
				quest.infuser.setHotspot(EventQuest06903.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, null);
				finishEvent();
				break;
			}
		}
	}
}
