package com.torrono.beyondcode.brinolin.dungeon;

import entity.Entity;

/**
 * A framed panel: a box of the given size that holds other entities (the fishing result's fish
 * icon sits on one). The frame's art was lost: the panel draws nothing itself (placeholder).
 */
public class FramedPanel extends Entity {

    public FramedPanel(final float x, final float y, final float width, final float height) {
        super(x, y, width, height);
    }
}
