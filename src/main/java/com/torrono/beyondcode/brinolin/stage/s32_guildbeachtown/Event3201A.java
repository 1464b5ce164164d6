/*
 * Walks the player out through the door sprite. Step 1 plays the door sound, shows the door and
 * lines the walker up at x 134; step 2 walks it down to y 848; step 3 ends the event. Each move
 * reports back through a GuildBeachEventTrigger to reach the next step. needsTransition asks
 * GameContext for the BEACH_TOWN stage and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import shape.RectangleSprite;

import motion.MoveAction;
import motion.MovePath;

import brinolin.guildbeachtown.GuildBeachEventTrigger;

public class Event3201A extends EventAbstract
{
  public Event3201A()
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
    GameContext.instance.changeStage(StageType.BEACH_TOWN, 2);
    return false;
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
    // booksOneTexture of the guild stage assets serves as the door; the cast requires those assets
    // to be loaded.
    final RectangleSprite door = ((GuildGalroRelStageAssets)ctx.stageAssets).booksOneTexture;
    final WalkingStage walker = ctx.walkingStage;
     
    switch(step)
    {
    case 1:
      MusicTrack effect = CommonAssets.getEffect(CommonEffectType.DOOR_OPEN);
      effect.play();
      door.visible = true;
      
      final float DOOR_X = 134;
      // This is an exact float comparison: a walker already at 134 skips the move, and
      // advanceEvent goes straight to step 2. Example: at x 100 the walker faces right and moves
      // along the path from 100 to 134.
      if(walker.x != DOOR_X)
      {
        if(walker.x < DOOR_X){ walker.walkAndStop(Direction.RIGHT, true); }
        else if(walker.x > DOOR_X){ walker.walkAndStop(Direction.LEFT, true); }
        
        MovePath path = new MovePath(2);
        path.addPoint(walker.x, walker.y);
        path.addPoint(DOOR_X, walker.y);
        
        walker.stopWalking();
        MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
          new GuildBeachEventTrigger(this, 0), null, EasingFunction.sineOut());
        walker.startMoveAction(moveAction);
        // This break leaves the switch, so the break below only ends the else path.
        break;
      }
      else { advanceEvent(null); }
      break;
      
    case 2:
      // This path does not clash with the one in case 1, because that one is declared inside the
      // if block.
      MovePath path = new MovePath(2);
      path.addPoint(walker.x, walker.y);
      path.addPoint(walker.x, 848.0f);
      
      walker.walkAndStop(Direction.DOWN, true);
      float speed = CommonUtils.walkSpeed;
      MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(speed, path), path, new GuildBeachEventTrigger(this, 1), null, EasingFunction.sineOut());
      walker.startMoveAction(moveAction);
      EffectHelper.applyDistanceOffset(path, speed, 0.0100000f, ctx.stageHud);
      break;
    
    case 3:
      finishEvent();
    }
  }
}
