package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

/**
 * Takes back the actor of the dungeon's actor prop when the level that holds it is shown again
 * (DungeonScene.propPool; ActorDungeonProp.showEntity, before it adds the actor to the level's
 * layer). The time slot is passed along, but nothing in the tree shows a per-slot look for a
 * dungeon actor: the least that works is to show the actor again (the other branch hides it).
 */
public final class ActorPropPool {

    public void recycle(final ActorAbstract actor, final TimeSlot timeSlot) {
        if (actor != null) {
            actor.setVisible(true);
        }
    }
}
