/*
 * Scripts the player arriving in the attic. Step 1 plays footsteps, places the character at pixel
 * (48, 420) and walks it 120 up to y 300. Step 2 stops the sound, faces the character up, updates
 * its tile position and finishes the event. The start point matches where Event4301A walks the
 * character before leaving.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event4301B extends EventAbstract
{	
	public Event4301B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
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
	public final void onStart(String selectedOption)
	{
	}

	@Override
	public final void onEventRun(int counter, String selectedOption)
	{
		GameContext context = GameContext.instance;
		WalkingStage character = context.walkingStage;
		
		switch(counter)
		{
			case 1:
				((HighlandAtticStageAssets) context.stageAssets).footstepsSound.play();
				context.stageHud.setSpeed(0.5f);
				// The character is placed before the path is built, so the path's first point is
				// (48, 420).
				character.placeAtPixel(48, 420f, 5, 4);

				MovePath path = GameUtils.setFlagAndCreate(character, true, 2);
				path.addPoint(character.x, character.y);
				// The target is 120 above the placed y, so 420 becomes 300 while x stays at 48.
				path.addPoint(character.x, (character.y - 120f));
				
				character.startPath(path, new SceneActionHandler(this, 28));
					break;
					
			case 2:
				((HighlandAtticStageAssets) context.stageAssets).footstepsSound.stop();
				character.setFacing(Direction.UP, true);
				// The tile position is only updated once the scripted walk is over, in step 2.
				character.updateTilePosition();
				finishEvent();
					break;
		}
	}
}
