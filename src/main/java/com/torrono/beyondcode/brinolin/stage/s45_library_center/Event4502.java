/*
 * Walks the player to the bookshelf, plays its opening sound under a fade, then starts the
 * TRIBESMAN_STORY_02 reel tagged with this event's class name. When the event runs with the result
 * "resume", case 1 jumps straight to case 4, which finishes the event, so the walk and the reel
 * are not repeated.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.reel.ReelType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class Event4502 extends EventAbstract
{
	public Event4502()
	{
		super(SceneType.STAGE);
	}

	// ========================================
	// Event Methods
	// ========================================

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
	public final void onStart(String param)
	{
	}

	@Override
	public final void onEventRun(int eventState, String result)
	{
        GameContext sceneManager = GameContext.instance;
        WalkingStage walkingStage = sceneManager.walkingStage;
        
        // The class name is passed to startReel in case 3, tying the reel to this event.
        String className = this.getClassName();

		switch (eventState)
        {
			case 1:
		        // Resuming after the reel: skip to the end.
		        if (result != null && result.equals("resume")) {
	                this.setCounterAndRun(4, null);
		        }
		        else {
		            // Walk to the bookshelf.
		            MovePath path = new MovePath(3);
		            // The path is L-shaped, vertical first: from (400, 600) it goes to (400, 510)
		            // and then to (626, 510) in front of the bookshelf.
		            path.addPoint(walkingStage.x, walkingStage.y);
		            path.addPoint(walkingStage.x, 510f);
		            path.addPoint(626f, 510f);
	
		            walkingStage.startPath(path, new SceneActionHandler(this, 28));
		        }
				break;
				
			// Open the bookshelf and fade out.
            case 2:
                walkingStage.setFacing(Direction.DOWN, true);
                
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
                // The 1.15-second fade carries the dispatcher that moves the sequence on to the
                // reel in case 3.
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;

			// Play the story reel.
			case 3:
			    StageHud.startReel(ReelType.TRIBESMAN_STORY_02, className);
				break;
			case 4:
			    this.finishEvent();
				break;
		}
	}
}
