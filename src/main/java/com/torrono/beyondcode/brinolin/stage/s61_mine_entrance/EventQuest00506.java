/*
 * Builds a talk event for the dragon brave on EventS04 from fixed data. It uses the map's
 * dragonBraveActor, the DRAGON_BRAVE speaker and three dialog groups of two string ids each.
 * Unlike the other talk events here it reads no quest stage, and getFacing always returns LEFT.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00506 extends EventS04 {

    public EventQuest00506() {
        // The map layer is cast to MineEntranceStage at construction, so this event can only be
        // created while that map is loaded.
        super(((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dragonBraveActor, true, null, ActorType.DRAGON_BRAVE,
                new Integer[] { R.string.event_s61_q00506_dialog2A, R.string.event_s61_q00506_dialog2B },
                new Integer[] { R.string.event_s61_q00506_dialog2C, R.string.event_s61_q00506_dialog2D },
                new Integer[] { R.string.event_s61_q00506_dialog2E, R.string.event_s61_q00506_dialog2F });
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(final String selectedOption) { }

    @Override
    public final Direction getFacing() {
        return Direction.LEFT;
    }
}
