/*
 * Runs a shared EventS04 talk for one of three homestead characters, chosen by the string in
 * selectedOption. getActor, getArgs and getPayload each switch on the same three ids and return
 * that character's actor, dialog resource groups and name resource. Any other id makes all three
 * return null. needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import game.GameContext;
import app.action.HomesteadStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00509 extends EventS04
{
  /**
   * No actor or actor type is fixed here; the actor is supplied by the getActor override.
   */
  public EventQuest00509()
  {
    super(null, true, null, null);
  }
  
  @Override
  public final String getClassName()
  {
    return getClass().getName();
  }
  
  @Override
  public final ActorAbstract getActor()
  {
    HomesteadStage map = (HomesteadStage)GameContext.instance.stageAssets.mapLayer;
    switch (this.selectedOption)
    {
    case "desert_rich_man01": 
      return map.richmanActor;
    case "woman03": 
      return map.womanActor;
    case "academy_tutor_man03": 
      return map.tutorActor;
    default: 
      return null;
    }
  }
  
  /**
   * Each id gives three entries, each either an Integer array of line resources or a single
   * Integer. For example, desert_rich_man01 gives two lines, then one line, then two lines, while
   * woman03 gives two, two and then three.
   */
  @Override
  public final Object[] getArgs()
  {
    switch (this.selectedOption)
    {
    case "desert_rich_man01": 
      return new Object[] { new Integer[] { Integer.valueOf(R.string.event_s63_q00509_A_dialog2A), Integer.valueOf(R.string.event_s63_q00509_A_dialog2B) }, Integer.valueOf(R.string.event_s63_q00509_A_dialog2C), new Integer[] { Integer.valueOf(R.string.event_s63_q00509_A_dialog2D), Integer.valueOf(R.string.event_s63_q00509_A_dialog2E) } };
    case "woman03": 
      return new Object[] { new Integer[] { Integer.valueOf(R.string.event_s63_q00509_C_dialog2A), Integer.valueOf(R.string.event_s63_q00509_C_dialog2B) }, new Integer[] { Integer.valueOf(R.string.event_s63_q00509_C_dialog2C), Integer.valueOf(R.string.event_s63_q00509_C_dialog2D) }, new Integer[] { Integer.valueOf(R.string.event_s63_q00509_C_dialog2E), Integer.valueOf(R.string.event_s63_q00509_C_dialog2F), Integer.valueOf(R.string.event_s63_q00509_C_dialog2G) } };
    case "academy_tutor_man03": 
      return new Object[] { new Integer[] { Integer.valueOf(R.string.event_s63_q00509_B_dialog2A), Integer.valueOf(R.string.event_s63_q00509_B_dialog2B) }, new Integer[] { Integer.valueOf(R.string.event_s63_q00509_B_dialog2C), Integer.valueOf(R.string.event_s63_q00509_B_dialog2D), Integer.valueOf(R.string.event_s63_q00509_B_dialog2E) }, new Integer[] { Integer.valueOf(R.string.event_s63_q00509_B_dialog2F), Integer.valueOf(R.string.event_s63_q00509_B_dialog2G) } };
    default: 
      return null;
    }
  }
  
  /**
   * Returns the name string resource of the selected character, boxed as an Integer.
   */
  @Override
  public final Object getPayload()
  {
    switch (this.selectedOption)
    {
    case "desert_rich_man01": 
      return Integer.valueOf(R.string.event_s63_q00509_A_actor);
    case "woman03": 
      return Integer.valueOf(R.string.event_s63_q00509_C_actor);
    case "academy_tutor_man03": 
      return Integer.valueOf(R.string.event_s63_q00509_B_actor);
    default: 
      return null;
    }
  }
  
  @Override
  public final boolean needsTransition()
  {
    return true;
  }
  
  @Override
  public final void onStart(String id) {}
}
