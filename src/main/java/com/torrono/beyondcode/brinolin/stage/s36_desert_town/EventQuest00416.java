/*
 * Walks the player to x 1136 and then to y 380, turns them up, shows two lines of their own
 * speech, and ends in step 3.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00416 extends EventAbstract
{
	public EventQuest00416()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return (this.getClass().getName());
	}
	
	@Override
	public final boolean runEvent()
	{
		return(true);
	}
	
	@Override
	public final boolean needsTransition()
	{
		return(true);
	}
	
	@Override
	public final void onStart(String itemTag)
	{
		
	}
	
	@Override
	public final void onEventRun(int eventID, String itemTag)
	{
		final WalkingStage walking = GameContext.instance.walkingStage;
		
		switch (eventID)
		{
			case 1:	//walk to the target spot
				final MovePath path = new MovePath(3);
				path.addPoint(walking.x, walking.y);
				// The horizontal leg at the current y comes first, then the vertical leg along x
				// 1136.
				path.addPoint(1136, walking.y);
				path.addPoint(1136, 380);
				walking.startPath(path, new SceneActionHandler(this, 28));
				break;
			case 2:
				walking.setFacing(Direction.UP, true);
				// Both lines are spoken by the player character; fadeOut(true) leads on to step 3.
				this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00416_dialog3A, R.string.event_s36_q00416_dialog3B);
				this.fadeOut(true);
				break;
			case 3:	//close event
				this.finishEvent();
				break;
		}
	}
}
