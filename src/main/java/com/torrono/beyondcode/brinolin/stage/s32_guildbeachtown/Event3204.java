/*
 * Plays a five-page monologue by the player. Step 1 moves the walker 20 units toward a larger y
 * while it faces up. The StageEventHandler callback leads to step 2, which turns the walker up and
 * shows the text, and step 3 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.StageEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3204 extends EventAbstract
{ 
  public Event3204()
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
    final WalkingStage walker = GameContext.instance.walkingStage;
    
		switch(step)
		{
		case 1:
		  MovePath path = new MovePath(2);
		  path.addPoint(walker.x, walker.y);
		  // walkAndStop sets the facing to UP while the path goes toward a larger y, so the walker
		  // steps back without turning round.
		  path.addPoint(walker.x, walker.y + 20);
		  walker.walkAndStop(Direction.UP, true);
		  // The duration comes from the path length at the normal walk speed, so the 20-unit step
		  // takes as long as an ordinary walk of that length.
		  MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
        new StageEventHandler(this, 24));
	    walker.startMoveAction(moveAction);
		  break;
		  
		case 2:
		  // The facing is set to UP again once the move completes, before the text is shown.
		  walker.setFacing(Direction.UP, true);
		  appendText(ActorType.CHAR_SELF, R.string.event_s32_3204_dialog2A, R.string.event_s32_3204_dialog2B,
		    R.string.event_s32_3204_dialog2C, R.string.event_s32_3204_dialog2D, R.string.event_s32_3204_dialog2E);
		  fadeOut(true);
		  break;
		 
		case 3:
		  finishEvent();
		}
  }
}
