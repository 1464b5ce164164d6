/*
 * Conversation with the farm's lumber actor (actor1) for quest 90, run one numbered step per
 * onEventRun call. Step 2 routes by quest stage. Stage 0 plays the intro through step 12, which
 * moves the quest to stage 1 and registers a forest item hint. Stage 1 without the required items
 * jumps to the short reminder at steps 13–14. Stage 1 with the items jumps to the hand-over at
 * steps 15–25, which takes the items, moves to stage 2 and leaves a hotspot for EventQuest09002.
 * At any other stage, step 2 takes no action.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest09001 extends EventAbstract
{
	public EventQuest09001()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(String args)
	{
		// nothing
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
	public final void onEventRun(int counter, String args)
	{
		// The quest, player and actor are looked up again on each call rather than kept in fields,
		// so every step sees the current quest stage.
		final QuestStatus quest = EventParameter.instance.questStatusList.get(90);
		final WalkingStage walkBoy = GameContext.instance.walkingStage;
		final ActorAbstract lumberActor = ((FarmStageAssets)GameContext.instance.stageAssets).actor1;

		if (counter == 1)
		{
			// Steps driven by an animation or bubble pass a CallbackDispatcher with code 5, while
			// dialogue steps end with fadeOut instead.
			lumberActor.startTalk(new CallbackDispatcher(5, EventQuest09001.this, null));
		}
		else if (counter == 2)
		{
			if (quest.getQuestStage() == 0)
			{
				lumberActor.actionBubble.hide();
				this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog2);
				this.fadeOut(false);
			}
			else if (quest.getQuestStage() == 1 && !quest.hasRequiredItems())
			{
				// setCounterAndRun skips the intro: stage 1 with items missing goes straight to 13
				// and never runs steps 3–12.
				this.setCounterAndRun(13, null);
			}
			else if (quest.getQuestStage() == 1 && quest.hasRequiredItems())
			{
				this.setCounterAndRun(15, null);
			}
		}
		else if (counter == 3)
		{
			lumberActor.actionBubble.showBubble(null);
			lumberActor.standFacing(lumberActor.getTalkFacing());
			walkBoy.playActionAnimation(walkBoy.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09001_dialog3);
			this.fadeOut(false);
		}
		else if (counter == 4)
		{
			EffectHelper.setDirectionAndRefreshActor(walkBoy, walkBoy.facing, true, lumberActor);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog4A, R.string.event_s11_q09001_dialog4B);
			this.fadeOut(false);
		}
		else if (counter == 5)
		{
			lumberActor.standFacing(lumberActor.getTalkFacing());
			walkBoy.playActionAnimation(walkBoy.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09001_dialog5);
			this.fadeOut(false);
		}
		else if (counter == 6)
		{
			EffectHelper.setDirectionAndRefreshActor(walkBoy, walkBoy.facing, true, lumberActor);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog6);
			this.fadeOut(true);
		}
		else if (counter == 7)
		{
			lumberActor.playWalkAnimation(lumberActor.getTalkFacing(), 0);
			lumberActor.actionBubble.showAfter(0, new CallbackDispatcher(5, EventQuest09001.this, null));
		}
		else if (counter == 8)
		{
			lumberActor.standFacing(lumberActor.getTalkFacing());
			lumberActor.actionBubble.showLater(new CallbackDispatcher(5, EventQuest09001.this, null));
		}
		else if (counter == 9)
		{
			lumberActor.playWalkAnimation(Direction.DOWN, 1);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog9A, R.string.event_s11_q09001_dialog9B, R.string.event_s11_q09001_dialog9C);
			this.fadeOut(false);
		}
		else if (counter == 10)
		{
			EffectHelper.setDirectionAndRefresh(walkBoy.facing, lumberActor, walkBoy);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09001_dialog10);
			this.fadeOut(false);
		}
		else if (counter == 11)
		{
			walkBoy.setFacing(walkBoy.facing, true);
			// The bubble timeout is set to Integer.MAX_VALUE before the closing lines, and step 12
			// then hides the bubble with setVisible(false).
			lumberActor.actionBubble.setTimeout(Integer.MAX_VALUE);
			lumberActor.standWaiting(lumberActor.getTalkFacing());
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog11A, R.string.event_s11_q09001_dialog11B);
			this.fadeOut(true);
		}
		else if (counter == 12)
		{
			lumberActor.actionBubble.setVisible(false);
			lumberActor.standFacing(lumberActor.getTalkFacing());
			// Moving quest 90 from stage 0 to 1 sends the next talk into one of the stage-1
			// branches of step 2; the find-item hint for the forest dungeon is stored under the
			// quest's index.
			quest.advanceStage(1);
			DungeonParameter.instance.addFindItemInformation(quest.getQuestIndex(), DungeonType.FOREST);
			this.finishEvent();
		}
		else if (counter == 13)
		{
			// The reminder for missing items changes no quest state in steps 13–14, so the player
			// can come back and hear it again.
			lumberActor.standWaiting(lumberActor.getTalkFacing());
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog13A, R.string.event_s11_q09001_dialog13B);
			this.fadeOut(true);
		}
		else if (counter == 14)
		{
			lumberActor.standFacing(lumberActor.getTalkFacing());
			this.finishEvent();
		}
		else if (counter == 15)
		{
			// The hand-over starts here, entered by the jump from step 2 when hasRequiredItems is
			// true.
			lumberActor.actionBubble.showBubble(new CallbackDispatcher(5, EventQuest09001.this, null));
			lumberActor.standFacing(lumberActor.getTalkFacing());
		}
		else if (counter == 16)
		{
			lumberActor.standWaiting(lumberActor.facing);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog16);
			this.fadeOut(false);
		}
		else if (counter == 17)
		{
			walkBoy.playActionAnimation(walkBoy.facing);
			lumberActor.standFacing(lumberActor.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s11_q09001_dialog17);
			this.fadeOut(true);
		}
		else if (counter == 18)
		{
			// The lunge here uses 20 in the facing direction, and step 20 recoils by 20 in the
			// opposite direction; both call back with code 5.
			walkBoy.lunge(walkBoy.facing, 20, new CallbackDispatcher(5, EventQuest09001.this, null));
		}
		else if (counter == 19)
		{
			walkBoy.setFacing(walkBoy.facing, true);
			walkBoy.statusIcon.showAfter(Integer.MAX_VALUE, null);
			// giveItem only shows the hand-over message of the first required item (it adds
			// nothing); tryTurnInItems takes the items from the sack.
			this.giveItem(quest.getRequiredItems()[0], true);
			quest.tryTurnInItems(true, false);
			// This clears the dungeon entry for the quest index, the counterpart to the forest
			// hint added in step 12.
			DungeonParameter.instance.clearActorPropDungeonType(quest.getQuestIndex());
		}
		else if (counter == 20)
		{
			walkBoy.statusIcon.setVisible(false);
			walkBoy.recoil(walkBoy.facing.getOpposite(), 20, new CallbackDispatcher(5, EventQuest09001.this, null));
		}
		else if (counter == 21)
		{
			EffectHelper.showAndRefreshActor(walkBoy.statusIcon, false, lumberActor);
			lumberActor.actionBubble.playAfter(Integer.MAX_VALUE, null);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog21);
			this.fadeOut(false);
		}
		else if (counter == 22)
		{
			lumberActor.actionBubble.setVisible(false);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog22A, R.string.event_s11_q09001_dialog22B, R.string.event_s11_q09001_dialog22C, R.string.event_s11_q09001_dialog22D);
			this.fadeOut(false);
		}
		else if (counter == 23)
		{
			EffectHelper.setDirectionAndRefresh(walkBoy.facing, lumberActor, walkBoy);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog23);
			this.fadeOut(false);
		}
		else if (counter == 24)
		{
			EffectHelper.setDirectionAndRefreshActor(walkBoy, walkBoy.facing, true, lumberActor);
			this.appendText(ActorType.LUMBER, R.string.event_s11_q09001_dialog24A, R.string.event_s11_q09001_dialog24B, R.string.event_s11_q09001_dialog24C);
			this.fadeOut(true);
		}
		else if (counter == 25)
		{
			lumberActor.standFacing(lumberActor.getTalkFacing());
			// The hotspot launches EventQuest09002 with the selected option "farm", which that
			// class maps back to this farm actor; its directions are RIGHT, DOWN and UP.
			lumberActor.createHotSpot(EventQuest09002.class.getName(), new Direction[]{Direction.RIGHT, Direction.DOWN, Direction.UP}, "farm");
			// Stage 2 also makes EventQuest09002 add its fourth dialogue group.
			quest.advanceStage(2);
			this.finishEvent();
		}
	}
}
