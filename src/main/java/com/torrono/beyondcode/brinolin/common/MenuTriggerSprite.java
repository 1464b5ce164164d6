package com.torrono.beyondcode.brinolin.common;

import entity.Entity;
import input.TouchEvent;

/**
 * The dungeon's input lock (DungeonController.inputLock): a screen-sized touch area that, while
 * active (play paused for a fade, the inventory or a menu), takes every touch so nothing under it
 * reacts.
 */
public class MenuTriggerSprite extends Entity {
    public boolean active;

    public MenuTriggerSprite() {
        super(0.0f, 0.0f, 800.0f, 480.0f);
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        return this.active;
    }
}
