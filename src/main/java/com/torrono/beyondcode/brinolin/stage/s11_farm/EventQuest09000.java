/*
 * Handles using the farm lodge door by stepping through numbered onEventRun steps along one of two
 * scripts, chosen by the lodge-door-unlocked flag. If the flag is set, needsTransition already
 * switches to the lodge stage and returns false. The unlocked script opens the door, walks the
 * player to x = 728 and then up to y = 140, and closes the door. The locked script walks to the
 * same spot and faces up. While quest 90 is inactive it then shows the locked dialogue with the
 * locked sound; otherwise it runs an avatar walk and marks the notes as read.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.touch.QuestEventHandler;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest09000 extends EventAbstract
{
	public EventQuest09000()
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
		// door already unlocked: go straight to the lodge
		if (QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue())
		{
			// The stage change to lodge entry 1 happens right here, and false is returned in place
			// of the default true.
			GameContext.instance.changeStage(StageType.LODGE, 1);
			return false;
		}
		else return true;
	}

	@Override
	public final void onEventRun(int counter, String args)
	{
		final WalkingStage walkBoy = GameContext.instance.walkingStage;

		if (QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue())
		{
			if (counter == 1)
			{
				((FarmStageAssets)GameContext.instance.stageAssets).setDoorOpen(true, true);

				// walk to the door at x = 728 first, unless already there
				float posX = walkBoy.x;
				if (posX != 728.0f)
				{
					// The direction comes from which side of 728 the player stands on, e.g. x =
					// 600 walks RIGHT and x = 800 walks LEFT; an exact match skips the walk and
					// advances at once.
					if (posX < 728.0f) walkBoy.walkAndStop(Direction.RIGHT, true);
					else if (posX > 728.0f) walkBoy.walkAndStop(Direction.LEFT, true);

					// This two-point path changes only x, so the duration from pathDuration grows
					// with the horizontal distance to the door at walkSpeed.
					MovePath path = new MovePath(2);
					path.addPoint(walkBoy.x, walkBoy.y);
					path.addPoint(728.0f, walkBoy.y);

					walkBoy.stopMoving();
					// Tag 0 on the QuestEventHandler marks the end of this move; the same walk in
					// the locked script uses tag 2.
					walkBoy.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new QuestEventHandler(EventQuest09000.this, 0),
							null,
							EasingFunction.sineOut()));
				}
				else this.advanceEvent(null);
			}
			else if (counter == 2)
			{
				// The walk into the doorway keeps x and moves only y, to 140, and ends through
				// handler tag 1.
				float endY = 140;
				

				MovePath path = new MovePath(2);
				path.addPoint(walkBoy.x, walkBoy.y);
				path.addPoint(walkBoy.x, endY);

				walkBoy.walkAndStop(Direction.UP, true);
				walkBoy.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
						path,
						new QuestEventHandler(EventQuest09000.this, 1),
						null,
						EasingFunction.sineOut()));

				// The same path and walk speed are given to applyDistanceOffset for the stage HUD.
				EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
			}
			else if (counter == 3)
			{
				((FarmStageAssets)GameContext.instance.stageAssets).setDoorOpen(false, false);
				this.finishEvent();
			}
		}
		else
		{
			if (counter == 1)
			{
				// walk to the door at x = 728 first, unless already there
				float posX = walkBoy.x;
				if (posX != 728.0f)
				{
					if (posX < 728.0f) walkBoy.walkAndStop(Direction.RIGHT, true);
					else if (posX > 728.0f) walkBoy.walkAndStop(Direction.LEFT, true);

					MovePath path = new MovePath(2);
					path.addPoint(walkBoy.x, walkBoy.y);
					path.addPoint(728.0f, walkBoy.y);

					walkBoy.stopMoving();
					walkBoy.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new QuestEventHandler(EventQuest09000.this, 2),
							null,
							EasingFunction.sineOut()));
				}
				else this.advanceEvent(null);
			}
			else if (counter == 2)
			{
				walkBoy.setFacing(Direction.UP, true);

				// An inactive quest 90 means the door only reports itself locked; step 3 checks
				// the same status again to choose between finishing and the avatar walk.
				if (!EventParameter.instance.questStatusList.get(90).isQuestActive())
				{
					this.appendText(
							ActorType.CHAR_SELF,
							R.string.event_s11_q00301_dialog2A,
							R.string.event_s11_q00301_dialog2B,
							R.string.event_s11_q00301_dialog2C,
							R.string.event_s11_q00301_dialog2D);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					this.fadeOut(true);
				}
				else this.advanceEvent(null);
			}
			else if (counter == 3)
			{
				if (!EventParameter.instance.questStatusList.get(90).isQuestActive()) this.finishEvent();
				else walkBoy.avatarWalk(40, new SceneActionHandler(EventQuest09000.this, 28));
			}
			else if (counter == 4)
			{
				// This follows the avatar walk of step 3, and setting this flag is the lasting
				// result of the active-quest path.
				QuestFlagManager.QuestFlagBooleanType.FARM_IsNotesRead.setValue(true);
				this.finishEvent();
			}
		}
	}
}
