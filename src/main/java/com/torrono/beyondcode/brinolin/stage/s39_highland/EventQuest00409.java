/*
 * Builds a talk event for the bird-folk woman taken from the map layer, which must be a
 * HighlandTownEvent or construction fails with a ClassCastException. The constructor hands
 * EventS04 that actor, an actor-name string id and three groups of dialog string ids (three, three
 * and two lines), and the class overrides only the name, transition and start hooks.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import game.GameContext;
public class EventQuest00409 extends EventS04 {
    public EventQuest00409() {
        super(((HighlandTownEvent) GameContext.instance.stageAssets.mapLayer).birdFolkWoman04, true, null, Integer.valueOf(R.string.event_s39_q00409_actor), new Integer[]{Integer.valueOf(R.string.event_s39_q00409_dialog2A), Integer.valueOf(R.string.event_s39_q00409_dialog2B), Integer.valueOf(R.string.event_s39_q00409_dialog2C)}, new Integer[]{Integer.valueOf(R.string.event_s39_q00409_dialog2D), Integer.valueOf(R.string.event_s39_q00409_dialog2E), Integer.valueOf(R.string.event_s39_q00409_dialog2F)}, new Integer[]{Integer.valueOf(R.string.event_s39_q00409_dialog2G), Integer.valueOf(R.string.event_s39_q00409_dialog2H)});
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String optionSelected) {
    }
}
