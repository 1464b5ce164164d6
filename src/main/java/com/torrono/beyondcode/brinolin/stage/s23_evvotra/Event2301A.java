/*
 * Walks the player character onto the row at y 280, then 80 units left while the screen fades to
 * black. onEventRun is called with a rising counter: step 1 aligns the row, step 2 walks left and
 * starts the fade, and step 3 finishes. The switch to the mage market stage, with argument 2,
 * happens inside needsTransition, which then returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2301A extends EventAbstract
{

	public Event2301A()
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
		// The stage change is a side effect of this query, so every call changes the stage again
		// before reporting false.
		GameContext.instance.changeStage(StageType.MAGE_MARKET, 2);
		return false;
	}

	@Override
	public final void onStart(String sceneName)
	{}

	@Override
	public final void onEventRun(int counter, String sceneName)
	{
		final GameContext ctx = GameContext.instance;
		final WalkingStage mc = ctx.walkingStage;
		EvvoTraStageAssets sharedStorage = (EvvoTraStageAssets) ctx.stageAssets;
		// Runs at the top of every step, so no step carries over the footstep sound of the one
		// before.
		sharedStorage.footstepSound.stop();

		switch (counter)
		{

		/*
		 * ==============================
		 * MC comes to align with other door
		 * ==============================
		 */
		case 1:
			// Already on the door's row at y = 280, so no walk is needed and the sequence moves
			// straight to the next step.
			if (mc.y == 280.0f)
			{
				advanceEvent(null);
			}
			else
			{
				// Face toward the target row first
				if (mc.y < 280.0f)
				{
					mc.walkAndStop(Direction.DOWN, true);
				}
				else if (mc.y > 280.0f)
				{
					mc.walkAndStop(Direction.UP, true);
				}

				// Example: with the character at (120, 200), it turns down and the two-point path
				// runs from (120, 200) to (120, 280). The skip above uses exact float equality, so
				// a y of 279.9 still walks.
				final MovePath path = new MovePath(2);
				path.addPoint(mc.x, mc.y);
				path.addPoint(mc.x, 280.0f);

				// stopMovement comes after the facing call and before startPath, so the path is
				// the last movement order given in this step.
				mc.stopMovement();
				mc.startPath(path, new SceneActionHandler(this, 28));
			}
			break;

		case 2:
		{
			final MovePath path = new MovePath(2);
			path.addPoint(mc.x, mc.y);
			// Same two-point pattern as step 1 but horizontal: from (x, 280) the path ends at (x -
			// 80, 280).
			path.addPoint(mc.x - 80.0f, mc.y);
			mc.startPath(path, new SceneActionHandler(this, 28));
		}
			// Sits outside the braces, which only scope the path variable, so the fade starts in
			// the same call as the walk.
			ctx.stageHud.fadeOutBlack(0.5f);
			break;

		case 3:
			finishEvent();
			break;

		}
	}
}
