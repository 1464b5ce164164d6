package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import app.battle.effect.EffectHelper;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

/**
 * Dragon interaction; on stage 38 it pans the view up and back, plays the full conversation, and
 * sets stage 39, otherwise it shows a short random line.
 */
public class EventQuest00502 extends EventAbstract
{
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

	public EventQuest00502()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() { return true; }

	@Override
	public final void onStart(String mapId)
	{
	}

	@Override
	public final void onEventRun(int counter, String mapId)
	{
		// get objects for manipulation
		final WalkingStage hero = GameContext.instance.walkingStage;
		final HomesteadStage mainLayer = (HomesteadStage)GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract dragonActor = mainLayer.dragonActor;

		// quest info
		final QuestStatus questStatus = this.questStatus;

		switch (counter)
		{
			case 1: // dragon brave action
				// North has no own animation here, so facing UP plays the left-facing one.
				Direction animFacing = hero.facing;
				// use the left-facing animation when facing north
				if (hero.facing == Direction.UP)
				{
					animFacing = Direction.LEFT;
				}

				// play animation, then continue
				CallbackDispatcher cb = new CallbackDispatcher(5, this, null);
				dragonActor.triggerAction(animFacing, null, cb);
				break;

			case 2: // quest status
				if (questStatus.getQuestStage() == 38)
				{
					this.advanceEvent(null);
				}
				else
				{
					// Any stage other than 38 skips to the short random dialog at 14.
					this.setCounterAndRun(14, null);
				}
				break;

			case 3: // pan up
				// The facing before the pan is kept so later steps can turn the player back to it.
				this.pendingDirection = hero.facing;

				// set player direction to north
				hero.setFacing(Direction.UP, true);
				// The camera follows the walker so moving the walker 60 units up pans the view.
				GameContext.instance.followWalker(hero);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// move room layer
				MovePath movePath = new MovePath(2);
				movePath.addPoint(hero.x, hero.y);
				// Both pan steps use the same 60-unit offset, so the view ends where it started.
				movePath.addPoint(hero.x, hero.y - 60f);

				// continue after this
				GameContext.instance.followPath(movePath,
						new SceneActionHandler(this, 28));
				break;

			case 4: // short pause
				// Waits 1.5 seconds before panning back.
				this.runAfterDelay(1.5f, new CallbackDispatcher(
						5, this, null));
				break;

			case 5: // pan back down
				// move room layer
				MovePath movePath2 = new MovePath(2);
				movePath2.addPoint(hero.x, hero.y - 60f);
				movePath2.addPoint(hero.x, hero.y);

				// play dialog after this
				GameContext.instance.followPath(movePath2,
						new SceneActionHandler(this, 28));
				break;

			case 6: // player dialog
				// Resets the room focus to the walker after the pan.
				DungeonScene.instance.setCurrentRoom(hero);

				// play lily interaction
				this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00502_dialog6);

				// finish
				this.fadeOut(false);
				break;

			case 7: // dragon brave dialog
				EffectHelper.setDirectionAndRefreshActor(hero, pendingDirection, true,
						dragonActor);

				// play lily interaction
				this.appendText(ActorType.DRAGON_BRAVE,
					R.string.event_s63_q00502_dialog7A,
					R.string.event_s63_q00502_dialog7B);

				// finish
				this.fadeOut(false);
				break;

			case 8: // player dialog
				EffectHelper.setDirectionAndRefresh(hero.facing, dragonActor, hero);

				// play lily interaction
				this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00502_dialog8);

				// finish
				this.fadeOut(false);
				break;

			case 9: // dragon brave dialog
				EffectHelper.setDirectionAndRefreshActor(hero, hero.facing, true,
						dragonActor);

				// play lily interaction
				this.appendText(ActorType.DRAGON_BRAVE,
					R.string.event_s63_q00502_dialog9A,
					R.string.event_s63_q00502_dialog9B);

				// finish
				this.fadeOut(false);
				break;

			case 10: // player dialog
				EffectHelper.setDirectionAndRefresh(hero.facing, dragonActor, hero);

				// play lily interaction
				this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00502_dialog10);

				// finish
				this.fadeOut(false);
				break;

			case 11: // dragon brave dialog
				// make the player face north
				hero.setFacing(Direction.UP, true);

				// make the dragon brave avatar stand guard
				dragonActor.standWaiting(Direction.UP);

				// dragon brave dialog
				this.appendText(ActorType.DRAGON_BRAVE,
					R.string.event_s63_q00502_dialog11A,
					R.string.event_s63_q00502_dialog11B,
					R.string.event_s63_q00502_dialog11C);

				// finish
				this.fadeOut(false);
				break;

			case 12: // player dialog
				// Turns the player back to the direction saved in step 3.
				EffectHelper.setDirectionAndRefresh(pendingDirection, dragonActor, hero);

				// play lily interaction
				this.appendText(ActorType.CHAR_SELF,
					R.string.event_s63_q00502_dialog12);

				// finish
				this.fadeOut(true);
				break;

			case 13: // finish
				// make the player face south
				hero.setFacing(Direction.DOWN, true);

				// make the dragon brave avatar stand guard
				dragonActor.standFacing(Direction.UP);

				// advance quest stage
				questStatus.advanceStage(39);

				// finish
				this.finishEvent();
				break;

			case 14: // dragon brave dialog
				// make dragon face the player
				EffectHelper.setDirectionAndRefreshActor(hero, hero.facing, true,
						dragonActor);

				this.showRandomText(ActorType.DRAGON_BRAVE,
						R.string.event_s63_q00502_dialog14A,
						R.string.event_s63_q00502_dialog14B,
						new Integer[]{R.string.event_s63_q00502_dialog14C,
								R.string.event_s63_q00502_dialog14D});

				// finish
				this.fadeOut(true);
				break;

			case 15: // finish
				// make the dragon brave avatar stand guard
				dragonActor.standFacing(Direction.UP);

				// finish
				this.finishEvent();
				break;

			default:
				break;
		}
	}

	/**
	 * Holds the player's pre-pan facing from step 3 through step 12; unset until step 3 runs.
	 */
	public Direction pendingDirection;
}
