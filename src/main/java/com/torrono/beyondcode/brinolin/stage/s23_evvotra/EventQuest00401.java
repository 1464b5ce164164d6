/*
 * Runs the wizard master conversation for quest entry 3, using one of two scripts chosen by the
 * quest's stage. At stage 25, an eight-step talk ends by moving the quest to stage 26. At any
 * other stage, the master checks for the first required item. Without it, the talk ends at steps
 * 21 and 22. With it, the items are handed over, the Highland dungeon is unlocked, and step 20
 * moves the quest to stage 29. Both advancing endings register EventQuest00402 on the master.
 * Unlike the other events here, runEvent returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.evvotra.WizardMasterQuestStage;
import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00401 extends EventAbstract
{

	/**
	 * Captured once in the constructor. Its stage is still read on every step, so a change made by
	 * advanceStage shows up at once.
	 */
	public final QuestStatus questStatus;
	/**
	 * Index 0 is the item checked in step 2, and step 6 hands over the whole array.
	 */
	public final InventoryItem[] questItems;

	public EventQuest00401()
	{
		super(SceneType.STAGE);

		// Entry 3 here, against entry 85 in this package's EventQuest00304; the index picks the
		// quest this event reads and advances.
		this.questStatus = EventParameter.instance.questStatusList.get(3);
		this.questItems = this.questStatus.getRequiredItems();
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String sceneName)
	{

	}

	@Override
	public final void onEventRun(int counter, String sceneName)
	{
		final ActorAbstract npc = ((WizardMasterQuestStage) GameContext.instance.stageAssets.mapLayer).wizardMaster;
		final WalkingStage mc = GameContext.instance.walkingStage;
		final QuestStatus status = this.questStatus;

		/* ================================================
		 * Quest stage 25
		 * ================================================
		 */
		if (status.getQuestStage() == 25)
		{
			switch (counter)
			{
			/*
			 * ==============================
			 * Initialize conversation
			 * ==============================
			 */
			case 1:
				// Step 1 of either script pauses the master's wandering and starts the talk with a
				// dispatcher bound to this event.
				npc.pauseWander();
				npc.startTalk(new CallbackDispatcher(5, this, null));
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 2:
				// Poses follow one pattern. When the master speaks, he gets standWaiting and the
				// character is reset with setFacing. When the character speaks, the master gets
				// standFacing and the character plays its action animation.
				npc.standWaiting(npc.getTalkFacing());
				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_A_dialog2);

				// In this file, fadeOut(true) ends each text step followed by a non-text step, and
				// fadeOut(false) ends each text step followed by more text.
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 3:
				// Set posture
				npc.standFacing(npc.getTalkFacing());
				mc.playActionAnimation(mc.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_A_dialog3);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 4:
				// Set posture
				npc.standWaiting(npc.getTalkFacing());
				mc.setFacing(mc.facing, true);

				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_A_dialog4A, R.string.event_s23_q00401_A_dialog4B);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 5:
				// Set posture
				npc.standFacing(npc.getTalkFacing());
				mc.playActionAnimation(mc.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_A_dialog5);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 6:
				// Set posture
				npc.standWaiting(npc.getTalkFacing());
				mc.setFacing(mc.facing, true);

				appendText(ActorType.WIZARD_MASTER,
						R.string.event_s23_q00401_A_dialog6A,
						R.string.event_s23_q00401_A_dialog6B,
						R.string.event_s23_q00401_A_dialog6C,
						R.string.event_s23_q00401_A_dialog6D,
						R.string.event_s23_q00401_A_dialog6E);

				fadeOut(false);
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 7:
				// Set posture
				npc.standFacing(npc.getTalkFacing());
				mc.playActionAnimation(mc.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_A_dialog7);
				fadeOut(true);
				break;

			/*
			 * ==============================
			 * Finish sequence
			 * ==============================
			 */
			case 8:
				// Set posture
				mc.setFacing(mc.facing, true);
				npc.standFacing(npc.getTalkFacing());

				npc.resumeWander(true);

				// Stage 26 is set, and the follow-up event is registered with "mage_master",
				// before finishEvent in the same call.
				status.advanceStage(26);
				npc.setNextEvent(EventQuest00402.class.getName(), "mage_master");

				finishEvent();
				break;
			}
		}

		/* ================================================
		 * Other quest stages
		 * ================================================
		 */
		else
		{
			final InventoryItem[] CONST_QUEST_ITEM = this.questItems;

			switch (counter)
			{
			/*
			 * ==============================
			 * Initialize conversation
			 * ==============================
			 */
			case 1:
				npc.pauseWander();
				npc.startTalk(new CallbackDispatcher(5, this, null));
				break;

			/*
			 * ==============================
			 * Check for quest item
			 * ==============================
			 */
			case 2:
				// Only the first required item is checked, and any count above zero passes; both
				// extra arguments are Integer.MIN_VALUE. An empty required-item array throws
				// ArrayIndexOutOfBoundsException here.
				if (GameUtils.getInventoryParameterValue(CONST_QUEST_ITEM[0], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0)
				{
					npc.standWaiting(npc.getTalkFacing());
					appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_B_dialog2);
					fadeOut(false);
				}
				else
				{
					// Jumps the counter to 21 and skips the whole hand-over.
					setCounterAndRun(21, null);
				}
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 3:
				// Show the status icon, then set posture
				mc.statusIcon.showIcon(Integer.MAX_VALUE, null);
				// The status icon is shown with Integer.MAX_VALUE in steps 3 and 9 and moved with
				// that value in steps 6 and 14. It is hidden in steps 5, 7, 10 and 15; in step 15
				// this happens through EffectHelper.
				EffectHelper.setDirectionAndRefresh(mc.facing, npc, mc);

				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_B_dialog3);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 4:
				// Set posture
				EffectHelper.setDirectionAndRefreshActor(mc, mc.facing, true, npc);

				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_B_dialog4);
				fadeOut(true);
				break;

			/*
			 * ==============================
			 * Give items
			 * ==============================
			 */
			case 5:
				// Get action posture
				npc.standFacing(npc.getTalkFacing());
				// The 10-unit lunge below is paired with step 7's recoil of the same 10 units
				// along mc.facing.getOpposite().
				mc.statusIcon.setVisible(false);

				// Lunge MC
				mc.lunge(mc.facing, 10.0f, new CallbackDispatcher(5, this, null));
				break;

			case 6:
				mc.statusIcon.moveIcon(Integer.MAX_VALUE, null);

				// Turn in the quest items
				status.tryTurnInItems(true, false);

				// tryTurnInItems runs first. Then the same array is passed item by item, starting
				// at index 0.
				giveItemsSequentially(

						// List
						CONST_QUEST_ITEM,

						// Start at item index 0
						0,

						true,

						// Proceed after items given
						new CallbackDispatcher(5, this, null));
				break;

			/*
			 * ==============================
			 * Step back
			 * ==============================
			 */
			case 7:
				mc.statusIcon.setVisible(false);
				// Opposite direction and same distance as the lunge in step 5.
				mc.recoil(mc.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 8:
				npc.actionBubble.hideBubble();

				// Set posture
				npc.standWaiting(npc.getTalkFacing());

				appendText(ActorType.WIZARD_MASTER,
						R.string.event_s23_q00401_B_dialog8A,
						R.string.event_s23_q00401_B_dialog8B);

				fadeOut(true);
				break;

			/*
			 * ==============================
			 * Show icon, move bubble and face up
			 * ==============================
			 */
			case 9:
				mc.statusIcon.showIcon(Integer.MAX_VALUE, null);

				// moveBubble takes 0 here and Integer.MAX_VALUE in step 11, each time with a
				// dispatcher for this event. Step 10 resets the bubble frame to 0 between the two
				// calls.
				npc.actionBubble.moveBubble(0, new CallbackDispatcher(5, this, null));
				npc.playWalkAnimation(Direction.UP, npc.getStandFrame());
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 10:
				mc.statusIcon.setVisible(false);
				npc.actionBubble.setBubbleFrame(0);

				// Set posture
				npc.standWaiting(npc.getTalkFacing());

				appendText(ActorType.WIZARD_MASTER,
						R.string.event_s23_q00401_B_dialog10A,
						R.string.event_s23_q00401_B_dialog10B);

				fadeOut(false);
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 11:
				npc.actionBubble.moveBubble(Integer.MAX_VALUE, new CallbackDispatcher(5, this, null));
				npc.playWalkAnimation(Direction.UP, npc.getStandFrame());
				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_B_dialog11);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 12:
				// Step 12 does not call standWaiting as the other master-text steps do;
				// EffectHelper receives the bubble and the master instead.
				EffectHelper.showAndRefreshActor(npc.actionBubble, false, npc);

				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_B_dialog12);
				fadeOut(true);
				break;

			/*
			 * ==============================
			 * Master steps forward
			 * ==============================
			 */
			case 13:
			{
				// The master moves 10 units along his talk facing, and step 15 retreats him by the
				// same distance.
				npc.advanceToward(npc.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
			}
				break;

			/*
			 * ==============================
			 * Unlock the Highland dungeon
			 * ==============================
			 */
			case 14:
				mc.statusIcon.moveIcon(Integer.MAX_VALUE, null);

				// The unlock flag is set in the same call that requests the location notice, so it
				// does not wait for the notice's callback.
				showLocationObtained(DungeonType.HIGHLAND.getDungeonName(), new CallbackDispatcher(5, this, null));
				EventParameter.instance.isHIGHLANDUnlocked = true;
				break;

			/*
			 * ==============================
			 * Hide status icon and step back
			 * ==============================
			 */
			case 15:
				final Direction moveDir = EffectHelper.setVisibleAndGetOpposite(mc.statusIcon, false, npc);

				// The master retreats along the direction returned while the icon was hidden.
				npc.retreatFrom(moveDir, 10.0f, new CallbackDispatcher(5, this, null));
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 16:
				// Set posture
				mc.playActionAnimation(mc.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_B_dialog16);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 17:
				// Set posture
				npc.standWaiting(npc.getTalkFacing());
				mc.setFacing(mc.facing, true);

				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_B_dialog17A, R.string.event_s23_q00401_B_dialog17B,
						R.string.event_s23_q00401_B_dialog17C);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * MC dialog
			 * ==============================
			 */
			case 18:
				// Set posture
				npc.standFacing(npc.getTalkFacing());
				mc.playActionAnimation(mc.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_B_dialog18);
				fadeOut(false);
				break;

			/*
			 * ==============================
			 * Dialog
			 * ==============================
			 */
			case 19:
				// Set posture
				npc.standWaiting(npc.getTalkFacing());
				mc.setFacing(mc.facing, true);

				appendText(ActorType.WIZARD_MASTER, R.string.event_s23_q00401_B_dialog19);
				fadeOut(true);
				break;

			/*
			 * ==============================
			 * Finish sequence
			 * ==============================
			 */
			case 20:
				// Set posture
				npc.standFacing(npc.getTalkFacing());

				npc.resumeWander(true);

				// The item script moves the quest to stage 29, not to the 26 used by the stage-25
				// script.
				status.advanceStage(29);
				npc.setNextEvent(EventQuest00402.class.getName(), "mage_master");

				finishEvent();
				break;

			/*
			 * ==============================
			 * MC doesn't have the quest item
			 * ==============================
			 */
			case 21:
				// Reached only through setCounterAndRun in step 2.
				appendText(ActorType.CHAR_SELF, R.string.event_s23_q00401_B_dialog21);
				fadeOut(true);
				break;

			/*
			 * ==============================
			 * End conversation
			 * ==============================
			 */
			case 22:
				npc.standFacing(npc.getTalkFacing());

				// Unlike step 20, this ending leaves the stage and the master's next event as they
				// were. A later run at the same stage therefore goes through the item check again.
				npc.resumeWander(true);
				finishEvent();
				break;
			}
		}
	}
}
