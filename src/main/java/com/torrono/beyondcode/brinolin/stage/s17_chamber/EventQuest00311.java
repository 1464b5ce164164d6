/*
 * Sets up talking with twinB entirely through the EventS04 constructor. It passes the actor,
 * false, Direction.UP, a speaker name, a three-line set, a single line and a two-line set. The
 * name is the twin only while QUEST003_IsMeetTWINS is set; otherwise it is the unknown-actor
 * string.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.chamber.ChamberStage;

import game.GameContext;
/**
 * Talk TWIN B
 */
public class EventQuest00311 extends EventS04 {
    public EventQuest00311() {
        // The map-layer cast and the flag are both evaluated at construction, so the event must be
        // built while a ChamberStage is loaded, and a later flag change does not rename an
        // existing instance.
        super(((ChamberStage) GameContext.instance.stageAssets.mapLayer).twinB,
              false,
              Direction.UP,
              QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINS.getValue() ? ActorType.TWIN_B : R.string.event_actor_unknown,
              new Integer[] { R.string.event_s17_s00311_dialog2A, R.string.event_s17_s00311_dialog2B, R.string.event_s17_s00311_dialog2C },
              R.string.event_s17_s00311_dialog2D,
              new Integer[] { R.string.event_s17_s00311_dialog2E, R.string.event_s17_s00311_dialog2F }
             );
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
    public final void onStart(final String param) {
    }
}
