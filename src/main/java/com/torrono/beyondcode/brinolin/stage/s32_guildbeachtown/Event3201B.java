/*
 * Brings the player in through the door. Step 1 shows the door, places the walker at (134, 888)
 * and walks it up; step 2 plays the close sound, hides the door and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import shape.RectangleSprite;

import motion.MovePath;

public class Event3201B extends EventAbstract
{
  public Event3201B()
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
    // Same door sprite and cast as the exit event, so the guild stage assets must be loaded.
    final RectangleSprite door = ((GuildGalroRelStageAssets)ctx.stageAssets).booksOneTexture;
    final WalkingStage walker = ctx.walkingStage;
     
    switch(step)
    {
    case 1:
      door.visible = true;
      walker.placeAtPixel(134, 888, 1, 8);
      
      MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
      path.addPoint(walker.x, walker.y);
      // The target is 120 below the start value, so from y 888 the walker stops at 768.
      path.addPoint(walker.x, walker.y - 120.0f);
      // The SceneActionHandler callback on arrival leads to step 2.
      walker.startPath(path, new SceneActionHandler(this, 28));
      // The HUD speed is set to 0.5 as the walk starts and is not changed again by this event.
      ctx.stageHud.setSpeed(0.50f);
      break;
      
    case 2:
      MusicTrack effect = CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE);
      effect.play();
      door.visible = false;
      finishEvent();
      break;
    }
  }
}
