/*
 * Moves the player beside an actor and shows a dungeon token, all in one step. Step 1 fades the
 * stage HUD and places the walker, facing down, on the tile the actor reports for its bubble in
 * the given direction. It then refreshes the walker's tile coordinates, shows the token and
 * finishes the event.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import game.GameContext;
public abstract class EventS06 extends EventAbstract
{
	public final ActorAbstract actor;
	public final Direction direction;
	public final String token;

	public EventS06(final ActorAbstract actor, final Direction direction, final String token)
	{
		super(SceneType.STAGE);

		this.actor = actor;
		this.direction = direction;
		this.token = token;
	}

	@Override
	public final boolean runEvent()
	{
		// Unlike the other stage events here, this event's runEvent returns false.
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String eventKey)
	{

	}

	@Override
	public final void onEventRun(final int eventStep, final String eventKey)
	{
		final GameContext gameContext = GameContext.instance;
		final GridWalker walker = gameContext.walkingStage;

		switch (eventStep)
		{
			case 1:
				gameContext.stageHud.fadeOut(0.5f);
				walker.placeAtTile(this.actor.getBubbleXFromSelf(this.direction), this.actor.getBubbleYFromSelf(this.direction),
					3, 3, Direction.DOWN);
				walker.updateTileCoords();

				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);

				this.showDungeonToken(this.token, callback);
				// finishEvent is called right after showDungeonToken in the same step, not from
				// the callback.
				this.finishEvent();
				break;
		}
	}
}
