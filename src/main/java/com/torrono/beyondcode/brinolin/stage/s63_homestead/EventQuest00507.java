/*
 * Sets up the shared EventS04 talk event for the homestead map's academy master actor with the
 * ACADEMY_MASTER type. The constructor reads the current stage's map layer, so that stage must be
 * loaded; needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.action.HomesteadStage;

public class EventQuest00507 extends EventS04
{
  public EventQuest00507()
  {
    super(((HomesteadStage)GameContext.instance.stageAssets.mapLayer).academyMasterActor, true, null, ActorType.ACADEMY_MASTER);
  }
  
  @Override
  public final String getClassName()
  {
    return getClass().getName();
  }
  
  @Override
  public final boolean needsTransition()
  {
    return true;
  }
  
  @Override
  public final void onStart(String id) {}
}
