/*
 * Sets up the woman01 talk through the EventS04 constructor. It passes the actor from the current
 * TownQuest001Stage, false, null, a name string and four single dialogue strings; all other
 * behaviour is inherited.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Dialogue for WOMAN01.
 */
public class EventQuest00118 extends EventS04 {

  public EventQuest00118() {
    // Only plain strings follow the name here, whereas EventQuest00115 and EventQuest00116 also
    // pass arrays.
    super(
        ((TownQuest001Stage) GameContext.instance.stageAssets.mapLayer).woman01Actor,
        false,
        null,
        R.string.event_s03_q00118_actor,
        R.string.event_s03_q00118_dialog2A,
        R.string.event_s03_q00118_dialog2B,
        R.string.event_s03_q00118_dialog2C,
        R.string.event_s03_q00118_dialog2D);
  }

  @Override
  public final String getClassName() {
    return this.getClass().getName();
  }

  @Override
  public final boolean needsTransition() {
    return true;
  }

  @Override
  public final void onStart(String params) {

  }

}
