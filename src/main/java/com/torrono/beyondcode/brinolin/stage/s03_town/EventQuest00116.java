/*
 * Sets up the woman02 talk through the EventS04 constructor with false, null, a name string, two
 * single lines and two pairs of lines; the rest of the behaviour is inherited.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Dialogue for WOMAN02.
 */
public class EventQuest00116 extends EventS04 {

  public EventQuest00116() {
    // Unlike EventQuest00115, the second argument is false and the dialogue mixes single strings
    // with arrays; the cast again requires a TownQuest001Stage map layer at construction.
    super(
        ((TownQuest001Stage) GameContext.instance.stageAssets.mapLayer).woman02Actor,
        false,
        null,
        R.string.event_s03_q00116_actor,
        R.string.event_s03_q00116_dialog2A,
        R.string.event_s03_q00116_dialog2B,
        new Integer[] {
            R.string.event_s03_q00116_dialog2C,
            R.string.event_s03_q00116_dialog2D },
        new Integer[] {
            R.string.event_s03_q00116_dialog2E,
            R.string.event_s03_q00116_dialog2F });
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
