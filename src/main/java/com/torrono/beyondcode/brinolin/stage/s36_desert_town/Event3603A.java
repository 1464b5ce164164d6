package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.dialog.EventCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

/** Enter Desert House A/B. */
public class Event3603A extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	
	/** Both doors lead to the same indoor map; the stored house name ("houseA" or "houseB") picks the entrance index. */
	@Override
	public final boolean needsTransition()
	{
		// Translate to an index. Pass that to the stage.
		int intValue = Integer.MIN_VALUE;

		// A switch on a null String throws NullPointerException, so step 1 must have run to set
		// houseName.
		switch (this.houseName)
		{
		case "houseA":
			intValue = 0;
			break;

		case "houseB":
			intValue = 1;
			break;
		}

		GameContext.instance.changeStage(StageType.DESERT_HOUSE, intValue);
		return (true);
	}
	
	@Override public final void onStart(final String extra) { }
	
	public Event3603A() { super(SceneType.STAGE); }

	public float targetX, targetY;
	public String houseName;
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		WalkingStage walker = contextRef.walkingStage;
		
		switch (counter)
		{
		case 1:
			// Begin walking to the correct spot based on which door was hit.
			switch (extra)
			{
			case "houseA":
				this.targetX = 1420.0f;
				this.targetY = 668.0f;
				break;

			case "houseB":
				this.targetX = 1044.0f;
				this.targetY = 1464.0f;
				break;
			}

			// Used by needsTransition.
			this.houseName = extra;

			ZalnoBexStageAssets.playDoorSound(true);
			// First line up vertically on the door's row, then walk sideways in step 2; each leg
			// is skipped when already aligned.
			if (walker.y != this.targetY)
			{
				if (walker.y < this.targetY)
				{
					walker.walkAndStop(Direction.DOWN, true);
				}

				else if (walker.y > this.targetY)
				{
					walker.walkAndStop(Direction.UP, true);
				}

				MovePath walkPath = new MovePath(2);
				walkPath.addPoint(walker.x, walker.y);
				walkPath.addPoint(walker.x, this.targetY);

				walker.stopMoving();
				walker.moveAlong(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, walkPath), walkPath, new EventCallback(this, 9), null, EasingFunction.sineOut()));
			}

			else
			{
				// Instant advancement.
				this.advanceEvent(null);
			}
			break;
		case 2:
			// Walk sideways to the door, unless already there.
			if (walker.x != this.targetX)
			{
				MovePath walkPath = new MovePath(2);
				walkPath.addPoint(walker.x, walker.y);
				walkPath.addPoint(this.targetX, walker.y);

				// The ActorCallback moves the event on when the walk ends; the other branch
				// starts a 0.19 fade and advances at once.
				walker.startPath(walkPath, new SceneActionHandler(this, 28));
				StageHud hud = GameContext.instance.stageHud;
				EffectHelper.applyDistanceOffset(walkPath, CommonUtils.walkSpeed, 0.01f, hud);
			}

			else
			{
				contextRef.stageHud.startFade(0.19f);
				this.advanceEvent(null);
			}
			break;
		case 3:
			this.finishEvent();
			break;
		}
	}
}
