package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2101A extends EventAbstract {
	
	public Event2101A() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		/* Change map beforehand. */
		GameContext.instance.changeStage(StageType.FIGHTER_MARKET, 2);
		// The stage is switched as a side effect of this query, so any caller of needsTransition
		// changes the map; returning false then skips the usual transition.
		return false;
	}

	@Override
	public final void onStart(final String PARAMETER) {
		
	}

	@Override
	public final void onEventRun(final int COUNTER, final String PARAMETER) {
		
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		
		/* Play footstep sounds. */
		((BrireVelStageAssets)context.stageAssets).footstepsSound.play();
		
		// Each call handles one step, picked by COUNTER; footsteps are replayed on every step,
		// including the final one.
		switch (COUNTER) {
		
			/* Line the character up vertically. */
			case 1:
				// Step 1 only walks when pixelY is not 160, and the path it builds moves along Y
				// to 160; when pixelY is already 160 the step advances at once.
				if (walker.y != 160) {
					float pixelY = walker.y;
					if (pixelY < 160) {
						walker.walkAndStop(Direction.DOWN, true);
					}
					else if (pixelY > 160) {
						walker.walkAndStop(Direction.UP, true);
					}
					
					/* Create a path. */
					MovePath path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(walker.x, 160);
			
					/* Move the character to y = 160. */
					walker.clearPath();
					// The handler reports back when the path ends, which is assumed to move the
					// event on to step 2.
					walker.startPath(path, new SceneActionHandler(this, 28));
					
					break;
				}
				else {
					/* Stop where you are, and advance. */
					advanceEvent(null);
					break;
				}
				
			case 2:
				{
					/* Create a path. */
					MovePath path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					// Step 2 walks 80 pixels to the right from wherever step 1 stopped, e.g. x 160
					// goes to x 240, while the screen fades in over 0.5 seconds.
					path.addPoint(walker.x + 80.0f, walker.y);
					
					/* Walk to the target destination. */
					walker.startPath(path, new SceneActionHandler(this, 28));
					
					/* Fade in. */
					GameContext.instance.stageHud.fadeOutBlack(0.5f);
				
					break;
				}
				
			case 3:
				finishEvent();
				break;
		}
	}
}
