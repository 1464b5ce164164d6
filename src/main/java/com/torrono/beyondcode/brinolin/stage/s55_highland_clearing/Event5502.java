/*
 * Handles the locked door in the highland clearing. The walker is first lined up at x = 980, then
 * faces up, gets the locked-door line and sound, and walks a short distance before the event ends.
 * Steps follow the counter passed to onEventRun. Case 1 either registers a move whose
 * StageEventHandler takes the completion, or calls advanceEvent straight away when no move is
 * needed.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import app.event.StageEventHandler;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

public class Event5502 extends EventAbstract
{
	/* Constructor */
	public Event5502()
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
	public final void onStart(String coord) {}

	@Override
	public final void onEventRun(final int counter, final String argument)
	{
		final WalkingStage walker = GameContext.instance.walkingStage;
		
		switch(counter)
		{
			/* If the walker isn't at x = 980 yet, walk it there horizontally. */
			case 1:
			{
				float x = walker.x;
				float newPos = 980f;
				// This is an exact float comparison. At x = 900 the walker plays a rightward walk
				// and moves 80 units from (900, y) to (980, y). At exactly 980 the move is
				// skipped.
				if(x != newPos)
				{
					if(x < newPos)
						walker.walkAndStop(Direction.RIGHT, true);
					else if(x > newPos)
						walker.walkAndStop(Direction.LEFT, true);
					
					MovePath mPath = new MovePath(2);
					mPath.addPoint(walker.x, walker.y);
					mPath.addPoint(newPos, walker.y);

					walker.stop();
					// The duration comes from the path length at CommonUtils.walkSpeed, and
					// sineOut slows the walker near x = 980. StageEventHandler with 1 receives the
					// end of the move.
					walker.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, mPath),
							mPath,
							new StageEventHandler(this, 1),
							null,
							EasingFunction.sineOut()));
				}
				else
					advanceEvent(null);
				break;
			}
			/* Show a dialog: Locked door */
			case 2:
			{
				// Turns the walker toward the door before the locked-door line and sound effect.
				walker.setFacing(Direction.UP, true);

				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				fadeOut(true);
				break;
			}
			case 3:
			{
				// After the dialog fade, the walker moves 40 units, and SceneActionHandler with 28
				// receives the end of that walk.
				walker.walkDistance(40f, new SceneActionHandler(this, 28));
				break;
			}
			case 4:
			{
				finishEvent();
				break;
			}
		}
		
	}
}
