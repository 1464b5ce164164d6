/*
 * Scripts the player's approach to the beach town guild door as a step-driven event, choosing
 * between two sequences by the BEACH_TOWN_IsGUILDBEACHTOWNDoorUnlocked flag, which onEventRun
 * reads again on every step. With the door unlocked, the gate opens, the player lines up at x 510,
 * walks to y 602 and the gate closes, and needsTransition moves the game to GUILD_BEACH_TOWN at
 * entry 1. With it locked, the player lines up the same way, faces the door, hears the locked
 * sound, gets a line of text and steps back 40 pixels. Each move's completion handler is given
 * this event and a per-step index.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import galrorel.Event3102Callback;

import motion.MoveAction;
import motion.MovePath;

public class Event3102A extends EventAbstract
{
    // -------------------------------------------------------------------------
    // ~ Constructor
    
    public Event3102A()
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
		// This checks the beach town guild flag, the same flag that onEventRun checks, so the
		// transition and the walk follow the same flag.
		if (QuestFlagManager.QuestFlagBooleanType.BEACH_TOWN_IsGUILDBEACHTOWNDoorUnlocked.getValue())
		{
			// Only the unlocked case changes stage here; the locked case still returns true and
			// leaves the stage as it is.
			GameContext.instance.changeStage(StageType.GUILD_BEACH_TOWN, 1);
		}
		
		return true;
	}

	@Override
	public final void onStart(String name)
	{}

	@Override
	public final void onEventRun(int step, String name)
	{
		WalkingStage walkingStage = GameContext.instance.walkingStage;
		
		if (QuestFlagManager.QuestFlagBooleanType.BEACH_TOWN_IsGUILDBEACHTOWNDoorUnlocked.getValue())
		{
			// Door unlocked: walk through it
			switch (step)
			{
				case 1:
				{
					((GalroRelStageAssets) GameContext.instance.stageAssets).setGateOpen(/*shouldOpen=*/true, /*playSound=*/true);
					float x = walkingStage.x;
					float targetX = 510f;
					
					// Exact float equality: only a player already at 510.0 skips the walk, and
					// advanceEvent(null) goes straight on to step 2; the break after it leaves the
					// switch before any path is built.
					if (x == targetX)
					{
						advanceEvent(null);
						break;
					}
					
					if (x < targetX)
					{
						// With face=true this turns the player toward the target side before the
						// scripted move; for example x 400 is below 510, so the player turns right
						// and the path below runs 110 pixels from (400, y) to (510, y).
						walkingStage.walkAndStop(/*dir=*/Direction.RIGHT, /*face=*/true);					
					}
					else if (x > targetX)
					{
						walkingStage.walkAndStop(/*dir=*/Direction.LEFT, /*face=*/true);					
					}				
					
					MovePath path = new MovePath(2);
					path.addPoint(walkingStage.x, walkingStage.y);
					path.addPoint(targetX, walkingStage.y);
					
					walkingStage.stopMoving();
					// The duration comes from the path length at the common walk speed, so a
					// longer offset takes longer; index 0 marks the end of the unlocked alignment.
					MoveAction mA = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event3102Callback(this, 0), null, EasingFunction.sineOut());
					walkingStage.startAction(mA);
				}	break;
				case 2:
				{
					MovePath path = new MovePath(2);
					float targetX = walkingStage.x;
					// Keeping the current x makes this a purely vertical walk; Event3102B later
					// places the returning player at this same 510, 602 point.
					float targetY = 602f;
					path.addPoint(walkingStage.x, walkingStage.y);
					path.addPoint(targetX, targetY);
					walkingStage.walkAndStop(/*dir=*/Direction.UP, /*face=*/true);
					float speed = CommonUtils.walkSpeed;
					MoveAction mA = new MoveAction(CommonUtils.pathDuration(speed, path), path, new Event3102Callback(this, 1), null, EasingFunction.sineOut());
					walkingStage.startAction(mA);
					
					// The HUD gets the same path and the same speed as the walk, with 0.01f as
					// given.
					EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
				}	break;
				case 3:
				{
					((GalroRelStageAssets) GameContext.instance.stageAssets).setGateOpen(/*shouldOpen=*/false, /*playSound=*/false);
					finishEvent();
				}	break;
			}
		}
		else
		{
			// Door locked
			switch (step)
			{
				case 1:
				{
					float x = walkingStage.x;
					float targetX = 510f;
					
					if (x == targetX)
					{
						advanceEvent(null);
						break;
					}
					
					if (x < targetX)
					{
						walkingStage.walkAndStop(/*dir=*/Direction.RIGHT, /*face=*/true);					
					}
					else if (x > targetX)
					{
						walkingStage.walkAndStop(/*dir=*/Direction.LEFT, /*face=*/true);					
					}				
					
					MovePath path = new MovePath(2);
					path.addPoint(walkingStage.x, walkingStage.y);
					path.addPoint(targetX, walkingStage.y);
					
					walkingStage.stopMoving();
					// The locked branch repeats the unlocked alignment but hands the handler index
					// 2, so its completion is told apart from the unlocked one.
					MoveAction mA = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event3102Callback(this, 2), null, EasingFunction.sineOut());
					walkingStage.startAction(mA);
				}	break;
				case 2:
				{
					// Player's facing the door
					walkingStage.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					
					// Say the door is locked
					appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
					fadeOut(true);
				}	break;
				case 3:
				{
					// Move player back a bit
					walkingStage.walkDistance(40f, new SceneActionHandler(this, 28));
				}	break;
				case 4:
				{
					finishEvent();
				}	break;
			}
		}
	}
}
