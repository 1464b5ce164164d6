/*
 * Defines the elderman's talk entirely through the EventS04 constructor. It passes the actor from
 * the current TownQuest001Stage, true, null, a name string, and three groups of dialogue strings
 * with three, three and two lines. Everything beyond getClassName, needsTransition and onStart is
 * inherited from EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

/**
 * Dialogue for ElderMan.
 */
public class EventQuest00115 extends EventS04 {

  public EventQuest00115() {
    // The cast runs at construction, so creating this event while another stage type is the map
    // layer throws ClassCastException.
    super(
        ((TownQuest001Stage) GameContext.instance.stageAssets.mapLayer).eldermanActor,
        true,
        null,
        R.string.event_s03_q00115_actor,
        new Integer[] {
            R.string.event_s03_q00115_dialog2A,
            R.string.event_s03_q00115_dialog2B,
            R.string.event_s03_q00115_dialog2C },
        new Integer[] {
            R.string.event_s03_q00115_dialog2D,
            R.string.event_s03_q00115_dialog2E,
            R.string.event_s03_q00115_dialog2F },
        new Integer[] {
            R.string.event_s03_q00115_dialog2G,
            R.string.event_s03_q00115_dialog2H });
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
