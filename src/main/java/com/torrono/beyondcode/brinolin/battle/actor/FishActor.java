package com.torrono.beyondcode.brinolin.battle.actor;

import entity.Entity;

/**
 * The caught fish as the fishing result shows it, on the result layer's actor layer. Its art was
 * lost with the result layer: it is an empty entity the size of the result's fish spot
 * (placeholder).
 */
public class FishActor extends Entity {

    public FishActor() {
        super(0.0F, 0.0F, 128.0F, 64.0F);
    }
}
