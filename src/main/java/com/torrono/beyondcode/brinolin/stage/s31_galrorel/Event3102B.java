/*
 * Brings the player back out of the guild door onto the beach town stage. Step 1 opens the gate
 * silently, places the player at the door point (510, 602) facing down and walks them down a path.
 * Step 2, reached through that path's completion handler, closes the gate with its sound,
 * refreshes the tile position and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3102B extends EventAbstract
{

    public Event3102B()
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
		GameContext game = GameContext.instance;
		// Facing is set here, before any step runs, so the player already faces down when the
		// stage appears.
		game.walkingStage.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override
	public final void onStart(String name)
	{}

	@Override
	public final void onEventRun(int step, String name)
	{
		GameContext game = GameContext.instance;
		WalkingStage walkingStage = game.walkingStage;
		GalroRelStageAssets assets = (GalroRelStageAssets) game.stageAssets;
		switch (step)
		{
			case 1:
			{
				game.stageHud.fadeOut(/*duration =*/ 0.5f);
				assets.setGateOpen(/*shouldOpen=*/true, /*playSound=*/false);
				
				float x = 510f;
				float y = 602f;
				walkingStage.placeAtTile(x, y, 21, 6, Direction.DOWN);
				MovePath path = EffectHelper.applyDirectionFlags(walkingStage, /*shouldWalk=*/true, /*dir=*/Direction.DOWN, /*shouldFace=*/true, /*idleFrame=*/2);
				path.addPoint(walkingStage.x, walkingStage.y);
				// The end point is the feet y after placement plus 602, so the walk's length
				// depends on getFeetY as well as the fixed value.
				path.addPoint(walkingStage.x, walkingStage.getFeetY() + y);
				walkingStage.startPath(path, new SceneActionHandler(this, 28));
			}	break;
			case 2:
			{
				assets.setGateOpen(/*shouldOpen=*/false, /*playSound=*/true);
				
				// The path moved the player by pixels, so the tile position is refreshed before
				// the event ends.
				walkingStage.updateTilePosition();
				
				finishEvent();
			}	break;
		}
	}

}
