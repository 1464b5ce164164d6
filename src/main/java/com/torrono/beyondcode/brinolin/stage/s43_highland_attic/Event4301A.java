/*
 * Scripts the player leaving the attic, and also sends the game to the house stage when the event
 * system asks for a transition. The counter steps in onEventRun run in order. Step 1 lines the
 * character up at x 48. Step 2 walks the character to y 420 while the screen fades to black. Step
 * 3 ends the event. needsTransition does the stage change itself and then reports false.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.CallbackDispatcher;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event4301A extends EventAbstract
{
	public Event4301A()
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
		// Map the attic entry point to the matching house entry point.
		int stageEntryPoint = StageParameter.instance.stageEntryPoint;
		// Attic entry points 0 to 3 map to house entry points 4 to 7 (for example, 2 gives 6). Any
		// other value passes Integer.MIN_VALUE to changeStage.
		int houseEntryPoint;
		
		switch(stageEntryPoint)
		{
			case 0:
				houseEntryPoint = 4;
					break;
					
			case 1:
				houseEntryPoint = 5;
					break;
					
			case 2:
				houseEntryPoint = 6;
					break;
					
			case 3:
				houseEntryPoint = 7;
					break;
					
			default:
				houseEntryPoint = Integer.MIN_VALUE;
					break;
		}
		
		// The stage change is requested here, so returning false tells the caller not to run a
		// transition of its own.
		GameContext.instance.changeStage(StageType.HIGHLAND_HOUSE, houseEntryPoint);
		return false;
	}

	@Override
	public final void onStart(String selectedOption)
	{
	}

	@Override
	public final void onEventRun(int counter, String selectedOption)
	{
		WalkingStage character = GameContext.instance.walkingStage;
		GameContext context = GameContext.instance;
		
		switch(counter)
		{	
			case 1:
				// If the character already stands at x 48, no walk is started and the event
				// advances straight away. Otherwise the character turns toward 48 (right when left
				// of it, left when right of it) and then moves there.
				if(context.walkingStage.x != 48)
				{					
					if(context.walkingStage.x < 48)
					{
						character.walkAndStop(Direction.RIGHT, true);
					}
					else if(context.walkingStage.x > 48)
					{
						character.walkAndStop(Direction.LEFT, true);
					}
					
					MovePath path = new MovePath(2);
					path.addPoint(character.x, character.y);
					path.addPoint(48, character.y);
					
					// Any pending path is cleared first so the new two-point move starts from the
					// current position.
					character.clearPath();
					// The duration comes from walkSpeed and the path length, so a larger gap to x
					// 48 takes longer. sineOut slows the move near its end.
					character.runMove(new MoveAction(CommonUtils.calcDistance(CommonUtils.walkSpeed, path), path, 
							new CallbackDispatcher(this, 9), null, EasingFunction.sineOut()));
				}
				else
				{
					advanceEvent(null);
				}
					break;
				
			case 2:
				((HighlandAtticStageAssets) context.stageAssets).footstepsSound.play();
				
				MovePath path = new MovePath(2);
				path.addPoint(character.x, character.y);
				// The character keeps its x and walks vertically to y 420, which is the same point
				// where Event4301B places the character on arrival.
				float newCharY = 420f;
				path.addPoint(character.x, newCharY);
				
				character.startPath(path, new SceneActionHandler(this, 28));
		
				// The fade lasts the walk time plus 0.01, so it never ends before the walk does.
				context.stageHud.fadeOutBlack(CommonUtils.calcDistance(CommonUtils.walkSpeed, path) + 0.01f);
					break;
					
			case 3:
				finishEvent();
					break;
		}
	}
}
