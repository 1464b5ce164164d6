/*
 * Lets the player read the custom bookshelf. Step 1 walks the walker to y 572, and step 2 faces
 * up, plays the open sound and opens the inventory as STAGE_READCUSTOMBOOKSHELF. Step 3 plays the
 * close sound and walks 20 units, and step 4 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3206 extends EventAbstract
{
  public Event3206()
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
  	case 1: // Walk in front of the bookshelf.
  	  final float BOOKSHELF_Y = 572; 
  	  MovePath path = new MovePath(2);
  	  path.addPoint(walker.x, walker.y);
  	  path.addPoint(walker.x, BOOKSHELF_Y);
  	  // The SceneActionHandler callback on arrival leads to step 2.
  	  walker.startPath(path, new SceneActionHandler(this, 28));
  	  break;
  	  
  	case 2: // Open the bookshelf.
			walker.setFacing(Direction.UP, true);
			MusicTrack effect = CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN);
			effect.play();
			// Unlike the other steps, no callback to this event is created here.
			ctx.stageHud.openInventory(5, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
  		break;
  		
  	case 3: // Close the bookshelf and step back.
  	  // effect is the variable declared in case 2. All cases share the switch's scope, so it is
  	  // reassigned here instead of redeclared.
  	  effect = CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE);
  	  effect.play();
  	  // The 20-unit walk reports back through the SceneActionHandler, which leads to step 4.
  	  walker.walkDistance(20.0f, new SceneActionHandler(this, 28));
  	  break;
  	
  	case 4:
  	  finishEvent();
    }
  }
}
