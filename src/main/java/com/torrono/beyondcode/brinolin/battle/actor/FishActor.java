package com.torrono.beyondcode.brinolin.battle.actor;

import entity.Entity;

/**
 * The caught fish as the fishing result shows it, on the result layer's actor layer. Its art was
 * lost with the result layer: it is an empty entity the size of the result's fish spot
 * (placeholder).
 */
public class FishActor extends Entity {

    /** Moves the fish by velocity and acceleration (the catch's throw into the basket; reset stops it). */
    public final kc.a_2 physics = new kc.a_2(this);

    public FishActor() {
        super(0.0F, 0.0F, 128.0F, 64.0F);
        registerUpdateHandler(this.physics);
        registerEntityModifier(this.updateHandler);
    }

    /** The throw into the basket (TaskRunnable kind 14 sets its velocity and acceleration). */
    public final queue.ActionQueue updateHandler = new queue.ActionQueue(this);
}
