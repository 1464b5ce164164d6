/*
 * A single-speaker quest event with no option switch, so every getter returns the same content
 * whatever is selected. The actor is kidSparrow from a BirdfolkActorSet map layer, the dialog is
 * three groups of two string ids, and the payload is the KID_SPARROW actor type, not the string
 * resource id that EventQuest00501 returns.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.aldato.BirdfolkActorSet;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
  public EventQuest00502()
  {
    super(null, true, null, null);
  }
  
  @Override
  public final ActorAbstract getActor()
  { return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).kidSparrow); }
  
  @Override
  public final Object[] getArgs()
  {
    return (new Object[]{
        new Integer[]{R.string.event_s41_q00502_A_dialog2A, R.string.event_s41_q00502_A_dialog2B,},
        new Integer[]{R.string.event_s41_q00502_A_dialog2C, R.string.event_s41_q00502_A_dialog2D,},
        new Integer[]{R.string.event_s41_q00502_A_dialog2E, R.string.event_s41_q00502_A_dialog2F,},
        });
  }
  
  @Override
  public final Object getPayload()
  { return (ActorType.KID_SPARROW); }
  
  @Override
  public final String getClassName()
  { return (getClass().getName()); }
  
  @Override
  public final boolean needsTransition()
  { return (true); }
  
  @Override
  public final void onStart(String argument)
  {}
}
