/*
 * Supplies the speaker, dialog and payload for a quest event whose content depends on the
 * inherited selectedOption string. getActor, getArgs and getPayload each switch on the same option
 * keys, so the three must be kept in step: a key added to only one of them makes the others return
 * null. Keys prefixed attic_ read their actor from a HighlandAtticBirdFolkQuest501Stage map layer,
 * and the other keys cast the current map layer to BirdfolkActorSet. The attic_ keys reuse the
 * dialog and payload of their plain counterparts. selectedOption must be non-null before any
 * getter runs.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.aldato.BirdfolkActorSet;

import app.stage.highlandattic.HighlandAtticBirdFolkQuest501Stage;

import game.GameContext;
public class EventQuest00501 extends EventS04
{
  public EventQuest00501()
  {
    // These are the same constructor arguments EventQuest00502 passes, so the base class sets up
    // both quest events alike.
    super(null, true, null, null);
  }
  
  @Override
  public final ActorAbstract getActor()
  {
    // Each branch casts GameContext.instance.stageAssets.mapLayer, so the layer loaded at call
    // time must match the key, or the cast throws ClassCastException; for example,
    // "attic_a_birdfolk_woman_03" needs a HighlandAtticBirdFolkQuest501Stage. A null
    // selectedOption throws NullPointerException from the String switch instead of reaching
    // default.
    switch (selectedOption)
    {
      case "a_birdfolk_woman_03":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03);
      case "attic_a_birdfolk_woman_03":
        return (((HighlandAtticBirdFolkQuest501Stage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03);
      case "b_birdfolk_woman_02":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman02);
      case "b_birdfolk_woman_03":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03);
      case "b_birdfolk_woman_04":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman04);
      // a_birdfolk_man_03 and d_birdfolk_man_03 both resolve to birdFolkMan03, but getArgs gives
      // them different dialog sets, C and I.
      case "a_birdfolk_man_03":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkMan03);
      // c_birdfolk_woman_04 shares the birdFolkWoman04 actor with b_birdfolk_woman_04; only
      // getArgs and getPayload tell them apart.
      case "c_birdfolk_woman_04":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman04);
      case "c_birdfolk_girl_01":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkGirl01);
      case "d_birdfolk_woman_01":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkWoman01);
      case "attic_d_birdfolk_woman_01":
        return (((HighlandAtticBirdFolkQuest501Stage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman01);
      case "d_birdfolk_man_03":
        return (((BirdfolkActorSet) GameContext.instance.stageAssets.mapLayer).birdFolkMan03);
      // Unknown keys yield no actor, and getArgs and getPayload also return null for them.
      default:
        return null;
    }
  }
  
  @Override
  public final Object[] getArgs()
  {
    // Builds a new array on every call, holding three Integer[] groups of string resource ids. A
    // group holds two or three ids: the F set has 3+3+3 and the A set 3+2+2, so callers must not
    // assume a fixed group length.
    switch (selectedOption)
    {
      // The resource letter does not follow the key's prefix: b_birdfolk_woman_02 uses D and
      // a_birdfolk_man_03 uses C. This key-to-letter mapping must match the one in getPayload, and
      // each attic_ key falls through to the same set as its plain key.
      case "a_birdfolk_woman_03":
      case "attic_a_birdfolk_woman_03":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_A_dialog2A, R.string.event_s41_q00501_A_dialog2B, R.string.event_s41_q00501_A_dialog2C,},
            new Integer[]{R.string.event_s41_q00501_A_dialog2D, R.string.event_s41_q00501_A_dialog2E,},
            new Integer[]{R.string.event_s41_q00501_A_dialog2F, R.string.event_s41_q00501_A_dialog2G,},
        });
      case "b_birdfolk_woman_02":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_D_dialog2A, R.string.event_s41_q00501_D_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_D_dialog2C, R.string.event_s41_q00501_D_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_D_dialog2E, R.string.event_s41_q00501_D_dialog2F,},
        });
      case "b_birdfolk_woman_03":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_E_dialog2A, R.string.event_s41_q00501_E_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_E_dialog2C, R.string.event_s41_q00501_E_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_E_dialog2E, R.string.event_s41_q00501_E_dialog2F,},
        });
      case "b_birdfolk_woman_04":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_F_dialog2A, R.string.event_s41_q00501_F_dialog2B, R.string.event_s41_q00501_F_dialog2C,},
            new Integer[]{R.string.event_s41_q00501_F_dialog2D, R.string.event_s41_q00501_F_dialog2E, R.string.event_s41_q00501_F_dialog2F,},
            new Integer[]{R.string.event_s41_q00501_F_dialog2G, R.string.event_s41_q00501_F_dialog2H, R.string.event_s41_q00501_F_dialog2I,},
        });
      case "a_birdfolk_man_03":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_C_dialog2A, R.string.event_s41_q00501_C_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_C_dialog2C, R.string.event_s41_q00501_C_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_C_dialog2E, R.string.event_s41_q00501_C_dialog2F,},
        });
      case "c_birdfolk_woman_04":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_H_dialog2A, R.string.event_s41_q00501_H_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_H_dialog2C, R.string.event_s41_q00501_H_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_H_dialog2E, R.string.event_s41_q00501_H_dialog2F,},
        });
      case "c_birdfolk_girl_01":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_G_dialog2A, R.string.event_s41_q00501_G_dialog2B, R.string.event_s41_q00501_G_dialog2C,},
            new Integer[]{R.string.event_s41_q00501_G_dialog2D, R.string.event_s41_q00501_G_dialog2E,},
            new Integer[]{R.string.event_s41_q00501_G_dialog2F, R.string.event_s41_q00501_G_dialog2G,},
        });
      case "d_birdfolk_woman_01":
      case "attic_d_birdfolk_woman_01":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_J_dialog2A, R.string.event_s41_q00501_J_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_J_dialog2C, R.string.event_s41_q00501_J_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_J_dialog2E, R.string.event_s41_q00501_J_dialog2F,},
        });
      case "d_birdfolk_man_03":
        return (new Object[]{
            new Integer[]{R.string.event_s41_q00501_I_dialog2A, R.string.event_s41_q00501_I_dialog2B,},
            new Integer[]{R.string.event_s41_q00501_I_dialog2C, R.string.event_s41_q00501_I_dialog2D,},
            new Integer[]{R.string.event_s41_q00501_I_dialog2E, R.string.event_s41_q00501_I_dialog2F,},
        });
      default:
        return null;
    }
  }
  
  @Override
  public final Object getPayload()
  {
    // Returns the matching _actor string resource id, an int autoboxed to Integer, using the same
    // letter per key as getArgs. For example, both d_birdfolk_woman_01 and
    // attic_d_birdfolk_woman_01 give the J resource.
    switch (selectedOption)
    {
      case "a_birdfolk_woman_03":
      case "attic_a_birdfolk_woman_03":
        return (R.string.event_s41_q00501_A_actor);
      case "b_birdfolk_woman_02":
        return (R.string.event_s41_q00501_D_actor);
      case "b_birdfolk_woman_03":
        return (R.string.event_s41_q00501_E_actor);
      case "b_birdfolk_woman_04":
        return (R.string.event_s41_q00501_F_actor);
      case "a_birdfolk_man_03":
        return (R.string.event_s41_q00501_C_actor);
      case "c_birdfolk_woman_04":
        return (R.string.event_s41_q00501_H_actor);
      case "c_birdfolk_girl_01":
        return (R.string.event_s41_q00501_G_actor);
      case "d_birdfolk_woman_01":
      case "attic_d_birdfolk_woman_01":
        return (R.string.event_s41_q00501_J_actor);
      case "d_birdfolk_man_03":
        return (R.string.event_s41_q00501_I_actor);
      default:
        return null;
    }
  }
  
  @Override
  public final String getClassName()
  {
    // Uses the runtime class, so this gives the fully qualified name of the event class that is
    // actually running.
    return (getClass().getName());
  }
  
  /**
   * Always asks for a transition, whatever the value of selectedOption.
   */
  @Override
  public final boolean needsTransition()
  { return (true); }
  
  /**
   * The argument is ignored and nothing runs on start; all the content comes from the three
   * option-keyed getters.
   */
  @Override
  public final void onStart(String argument)
  {}
}
