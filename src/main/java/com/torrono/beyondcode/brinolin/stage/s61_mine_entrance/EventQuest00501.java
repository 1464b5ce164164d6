/*
 * Has the second dwarf actor on the mine entrance stage react to the walker, walk out, speak and
 * walk back. Step 1 saves the dwarf's position and plays its action bubble. Step 2 walks it to its
 * LEFT bubble coordinates, and step 3 shows a random line. Step 4 retraces the route to the saved
 * point, and step 5 faces the dwarf down and finishes. savedX and savedY carry the home position
 * from step 1 to step 4.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00501 extends EventAbstract
{
	/**
	 * The dwarf's home position, recorded in step 1 before any movement.
	 */
	public float savedX;
	public float savedY;

	public EventQuest00501()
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
	public final void onStart(final String comment) {}

	@Override
	public final void onEventRun(final int ID, final String comment)
	{
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walkingActor = gameContext.walkingStage;
		final ActorAbstract baseSprite = ((MineEntranceStage)gameContext.stageAssets.mapLayer).dwarf02Actor;
		
		switch (ID)
		{
			case 1:
			{
				this.savedX = baseSprite.x;
				this.savedY = baseSprite.y;
				
				// The dwarf faces RIGHT when the walker is less than 0.75 of the dwarf's speed
				// below it, or anywhere above it, and DOWN otherwise. With speed 40 the threshold
				// is 30, so a walker 20 below gives RIGHT and one 50 below gives DOWN.
				if (walkingActor.y - this.savedY < (baseSprite.getSpeed() * 0.75F))
				{
					baseSprite.standFacing(Direction.RIGHT);
				}
				else
				{
					baseSprite.standFacing(Direction.DOWN);
				}
				baseSprite.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				// The route is L-shaped: vertical first to the LEFT bubble Y, then horizontal to
				// the LEFT bubble X.
				final MovePath path = new MovePath(3);
				path.addPoint(baseSprite.x, baseSprite.y);
				path.addPoint(baseSprite.x, baseSprite.getBubbleY(Direction.LEFT));
				path.addPoint(baseSprite.getBubbleX(Direction.LEFT), baseSprite.getBubbleY(Direction.LEFT));
				baseSprite.followPath(path, new SceneActionHandler(this, 28));
				break;
			}
			case 3:
			{
				walkingActor.setFacing(Direction.LEFT, true);
				baseSprite.standWaiting(Direction.RIGHT);
				this.showRandomText(R.string.event_s61_q00501_actor, R.string.event_s61_q00501_dialog2A, R.string.event_s61_q00501_dialog2B, R.string.event_s61_q00501_dialog2C);
				this.fadeOut(true);
				break;
			}
			case 4:
			{
				// The return route runs horizontally, then vertically, reversing the order of step
				// 2 so the dwarf retraces the L back to its saved spot.
				final MovePath path = new MovePath(3);
				path.addPoint(baseSprite.x, baseSprite.y);
				path.addPoint(this.savedX, baseSprite.y);
				path.addPoint(this.savedX, this.savedY);
				baseSprite.followPath(path, new SceneActionHandler(this, 28));
				walkingActor.waitThenRun(60, null);
				break;
			}
			case 5:
			{
				baseSprite.standFacing(Direction.DOWN);
				this.finishEvent();
				break;
			}
		}	
	}
}
