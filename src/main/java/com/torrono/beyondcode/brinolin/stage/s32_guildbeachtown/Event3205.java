/*
 * Handles a locked door at x 628. Step 1 lines the walker up with it, and step 2 faces up, shows
 * the locked-door text and plays the locked sound. Step 3 walks the walker 40 units, and step 4
 * ends the event. Moves report back through StageEventHandler or SceneActionHandler callbacks to
 * reach the next step.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import app.music.MusicTrack;
import app.event.StageEventHandler;
import app.event.util.EasingFunction;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3205 extends EventAbstract
{ 
  public Event3205()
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
  public final void onStart(String tag)
  {
    // Not implemented.
  }
  
  @Override
  public final void onEventRun(int step, String tag)
  {
    final GameContext ctx = GameContext.instance;
    final WalkingStage walker = ctx.walkingStage;
    
		switch(step)
		{
		case 1:
		  final float DOOR_X = 628;
		  // This is an exact float comparison: a walker already at 628 skips the move, and
		  // advanceEvent goes straight to step 2. Example: at x 700 the walker faces left and
		  // moves along the path from 700 to 628.
		  if(walker.x != DOOR_X)
			{
				if(walker.x < DOOR_X){ walker.walkAndStop(Direction.RIGHT, true); }
				else if(walker.x > DOOR_X){ walker.walkAndStop(Direction.LEFT, true); }
			  
				MovePath path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(DOOR_X, walker.y);
				
				walker.stopWalking();
				MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
  				new StageEventHandler(this, 25), null, EasingFunction.sineOut());
				walker.startMoveAction(moveAction);
				// This break leaves the switch, so the break below only ends the else path.
				break;
			}
		  else { advanceEvent(null); }
		  break;
		
		case 2:
		  walker.setFacing(Direction.UP, true);
		  appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
		  MusicTrack effect = CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED);
		  effect.play();
		  fadeOut(true);
		  break;
		  
		case 3:
        // walkDistance reports back through the SceneActionHandler, which leads to step 4.
        walker.walkDistance(40.0f, new SceneActionHandler(this, 28)); 
			break; 
			
		case 4:
		  finishEvent();
		}
  }
}
