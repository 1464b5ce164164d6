/*
 * Drives a throne encounter that opens with a choice box offering battle, return, talk or cancel.
 * Picking battle runs a dialogue lead-in, an encounter transition and a fight against the dream
 * queen. Counters not listed here fall through to the parent Event3004, which also supplies the
 * shared option texts and selectedOption. After the battle, counters 20 and 21 split on whether
 * option equals "win". A win rearranges the scene, plays a dialogue with the idol and later sets
 * quest entry 89 to stage 12, while any other result shows a defeat line. Several steps pass a
 * CallbackDispatcher built with this event to HUD or walker calls.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.DungeonScene;

import org.andengine.util.color.Color;

import action.ActionCode;

import motion.MovePath;

import app.event.ActorStepCallback;

import map.MapLayerAbstract;

public class EventQuest08905 extends Event3004
{
	/**
	 * Loaded from string resources when the class is initialised; case 3 shows it as a choice and
	 * case 4 compares the picked option against it, so both use the same text.
	 */
	public static final String battleOptionText;
	
	static
	{
		battleOptionText = GameHelper.getStringResource(R.string.event_s30_q08905_option_battle);
	}
	
	@Override
	public final String getClassName()
	{
		return null;
	}
	
	@Override
	public final void onStart(final String s)
	{
	}
	
	@Override
	public final void onEventRun(final int counter, final String option)
	{
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
		final GameContext context = GameContext.instance;
		final WalkingStage caller = context.walkingStage;
		final StageAssetAbstract c = context.stageAssets;
		final LorraTraThroneStageAssets d = (LorraTraThroneStageAssets)c;
		final ActorAbstract actorAbstract = ((MapLayerAbstract)c.mapLayer).mainActor;
		// Labels are out of numeric order and default is listed first, but Java still matches each
		// counter to its own label. Only counters with no case here, such as 1, 5, 6 or 8 through
		// 12, reach default.
		switch (counter)
		{
			default:
			{
				super.onEventRun(counter, option);
				return;
			}
			case 19:
			{
				// The backup is taken before startBattle, so it holds the state from before the
				// fight.
				GeneralParameter.current.backupState();
				context.startBattle(new EnemyType[] { EnemyType.DREAM_QUEEN }, DungeonType.DREAM_LAND, 1, false);
				return;
			}
			case 31:
			{
				questStatus.advanceStage(12);
				caller.setFacing(Direction.UP, true);
				actorAbstract.standFacing(Direction.UP);
				// The parent's return text is stored as the chosen option before the event
				// finishes.
				selectedOption = Event3004.optionReturn;
				this.finishEvent();
				return;
			}
			case 35:
			{
				this.runAfterDelay(0.5f, new ActionCode(18));
				this.finishEvent();
				return;
			}
			case 18:
			{
				CommonAssets.getEffect(CommonAssets.CommonEffectType.ENCOUNTER_01).play();
				// The same kind of dispatcher, given this event, is passed on in cases 18, 33 and
				// 34.
				context.stageHud.transitionOut(new CallbackDispatcher(5, this, null), false);
				return;
			}
			case 33:
			{
				caller.performAction(0, new CallbackDispatcher(5, this, null));
				return;
			}
			case 34:
			{
				context.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				return;
			}
			case 32:
			{
				CommonAssets.getEffect(CommonAssets.CommonEffectType.ZERO_HITPOINT).play();
				this.appendText(ActorType.CHAR_SELF, R.string.event_s30_q08905_dialog32);
				this.fadeOut(true);
				return;
			}
			case 21:
			{
				// option must not be null, since equals is called on it; any text other than "win"
				// goes to the defeat step at 32.
				if (option.equals("win"))
				{
					// break leaves the switch and so ends the method, just like the returns used
					// elsewhere.
					this.advanceEvent(null);
					break;
				}
				this.setCounterAndRun(32, null);
				return;
			}
			case 30:
			{
				d.playAnimation(0, null);
				actorAbstract.standWaiting(Direction.LEFT);
				caller.setFacing(Direction.RIGHT, true);
				this.appendText(ActorType.IDOL, R.string.event_s30_q08905_dialog30);
				this.fadeOut(true);
				return;
			}
			case 29:
			{
				d.playAnimation(1, null);
				actorAbstract.standFacing(Direction.UP);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog29A, R.string.event_s30_q08905_dialog29B, R.string.event_s30_q08905_dialog29C);
				this.fadeOut(false);
				return;
			}
			case 28:
			{
				d.playAnimation(0, null);
				actorAbstract.standFacing(Direction.UP);
				this.appendText(ActorType.IDOL, R.string.event_s30_q08905_dialog28);
				this.fadeOut(false);
				return;
			}
			case 27:
			{
				d.camera.setVisible(false);
				d.playAnimation(1, null);
				actorAbstract.standFacing(Direction.UP);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog27A, R.string.event_s30_q08905_dialog27B);
				this.fadeOut(false);
				return;
			}
			case 26:
			{
				actorAbstract.standWaiting(Direction.UP);
				caller.setFacing(Direction.UP, true);
				this.appendText(ActorType.IDOL, R.string.event_s30_q08905_dialog26A, R.string.event_s30_q08905_dialog26B, R.string.event_s30_q08905_dialog26C);
				this.fadeOut(false);
				return;
			}
			case 25:
			{
				actorAbstract.standWaiting(Direction.LEFT);
				this.appendText(ActorType.IDOL, R.string.event_s30_q08905_dialog25);
				this.fadeOut(false);
				return;
			}
			case 24:
			{
				// A two-point path keeps X fixed and moves Y from the actor's current spot to its
				// right-side bubble Y, e.g. from (100, 200) to (100, getBubbleY(RIGHT)).
				final MovePath path = new MovePath(2);
				path.addPoint(actorAbstract.x, actorAbstract.y);
				path.addPoint(actorAbstract.x, actorAbstract.getBubbleY(Direction.RIGHT));
				actorAbstract.followPath(path, new ActorStepCallback(12, this, caller));
				return;
			}
			case 23:
			{
				caller.statusIcon.animateOnce(null);
				d.playAnimation(7, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog23);
				this.fadeOut(true);
				return;
			}
			case 22:
			{
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog22A, R.string.event_s30_q08905_dialog22B);
				this.fadeOut(false);
				return;
			}
			case 20:
			{
				// This step only rearranges the scene for the result; the dialogue split for the
				// same result is in case 21.
				if (option.equals("win"))
				{
					caller.statusIcon.setVisible(false);
					caller.setFacing(Direction.UP, false);
					d.nutcrackerLeft.setVisible(false);
					d.nutcrackerRight.setVisible(false);
					// Moves the main actor to 60 units below its down-side bubble point, then
					// pauses its wandering and turns it to face up.
					actorAbstract.setPosition(actorAbstract.getBubbleX(Direction.DOWN), actorAbstract.getBubbleY(Direction.DOWN) + 60.0f);
					actorAbstract.pauseWander();
					actorAbstract.standFacing(Direction.UP);
					// Of the two branches, only the win branch calls onDungeonExit.
					GeneralParameter.current.onDungeonExit(true);
					d.playAnimation(6, null);
					d.camera.animateRepeated(Integer.MAX_VALUE, null);
				}
				else
				{
					caller.statusIcon.setVisible(false);
					// On any other result the player is shifted 20 units along Y and its pose
					// reset, and DungeonScene's current room is set from the player.
					caller.setPosition(caller.x, caller.y + 20.0f);
					caller.resetPose();
					DungeonScene.instance.setCurrentRoom(caller);
				}
				return;
			}
			case 17:
			{
				this.appendText(ActorType.CHAR_SELF, R.string.event_s30_q08905_dialog17);
				this.fadeOut(true);
				return;
			}
			case 16:
			{
				d.nutcrackerLeft.standFacing(Direction.RIGHT);
				d.nutcrackerRight.standFacing(Direction.LEFT);
				caller.lookAround(new Direction[] { Direction.LEFT, Direction.RIGHT });
				caller.statusIcon.animateRepeated(Integer.MAX_VALUE, null);
				this.appendText(ActorType.NUTCRACKER_SOLDIER, R.string.event_s30_q08905_dialog16);
				this.fadeOut(false);
				return;
			}
			case 15:
			{
				d.playAnimation(5, null);
				d.camera.setVisible(false);
				this.showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog15);
				this.fadeOut(false);
				return;
			}
			case 14:
			{
				d.playAnimation(2, null);
				d.camera.animateLoop(Integer.MAX_VALUE, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog14);
				this.fadeOut(false);
				return;
			}
			case 13:
			{
				d.playAnimation(1, null);
				d.camera.animateLoop(Integer.MAX_VALUE, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog13);
				this.fadeOut(false);
				return;
			}
			case 4:
			{
				// Only the battle choice is handled here; return, talk and cancel pass to the
				// parent, which defines those option texts.
				if (option.equals(EventQuest08905.battleOptionText))
				{
					this.setCounterAndRun(13, null);
					return;
				}
				super.onEventRun(counter, option);
				return;
			}
			case 3:
			{
				d.playAnimation(0, null);
				// Offers four choices: the battle text first, then the parent's return, talk and
				// cancel texts.
				this.positionMessageBox(EventQuest08905.battleOptionText, Event3004.optionReturn, Event3004.optionTalk, Event3004.optionCancel);
				return;
			}
			case 2:
			{
				d.playAnimation(1, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog2);
				this.fadeOut(false);
				return;
			}
			case 7:
			{
				d.playAnimation(1, null);
				this.showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_q08905_dialog7A, R.string.event_s30_q08905_dialog7B, R.string.event_s30_q08905_dialog7C);
				this.fadeOut(true);
				return;
			}
		}
	}
}
