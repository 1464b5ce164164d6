package com.torrono.beyondcode.brinolin.common;

import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * The row of the character's status slots on the inventory stats tab (slotCount slots from x, y):
 * it follows the status manager GeneralParameter holds (set again on every show) while active. The
 * tree lost its icons: the bar keeps the manager and its on/off state, and shows itself only while
 * active.
 */
public final class CharacterStatusBar extends entity.Entity {
    public final int slotCount;
    public final Scene scene;
    public ActorStatusManager statusManager;
    public boolean active;

    public CharacterStatusBar(final float x, final float y, final int slotCount, final Scene scene, final SceneContext context) {
        super(x, y);
        this.slotCount = slotCount;
        this.scene = scene;
    }

    public void attachTo(final EventData parent) {
        parent.attachChild(this);
    }

    public void setActive(final boolean active) {
        this.active = active;
        this.visible = active;
    }

    public void setStatusManager(final ActorStatusManager statusManager) {
        this.statusManager = statusManager;
    }

    @Override
    public void dispose() {
        detachSelf();
        this.statusManager = null;
        super.dispose();
    }
}
