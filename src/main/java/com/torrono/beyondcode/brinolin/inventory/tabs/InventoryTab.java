package com.torrono.beyondcode.brinolin.inventory.tabs;

import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;

import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * One tab (screen) of the inventory: the sack grid, the map, the stats, the quest list, the store and the
 * system panel. InventoryScene creates the tabs its caller type needs when it starts (create) and destroys
 * them all when it stops; InventoryController shows the tab of the active screen and hides the others.
 * A subclass builds its entities in build, fills and shows them in show, takes them off screen in hide and
 * frees them in release.
 */
public abstract class InventoryTab {
    public final int tabId;
    /** Whether the tab can be chosen; the sack tab is enabled from the start. */
    public boolean enabled;
    public boolean created;
    protected Scene scene;

    protected InventoryTab(final int tabId) {
        this.tabId = tabId;
    }

    protected InventoryTab() {
        this(1);
    }

    /**
     * Builds the tab's entities into the inventory scene under the given parent.
     */
    public final void create(final Scene scene, final EventData parent, final SceneContext sceneContext) {
        this.scene = scene;
        this.created = true;
        this.build(scene, parent, sceneContext);
    }

    /**
     * Frees what create built; a tab that was never created (not used by this caller type) does nothing.
     */
    public final void destroy() {
        if (this.created) {
            this.created = false;
            this.release();
        }
    }

    /** Input on the tabs waits while the inventory controller is busy (a screen change or a fade). */
    public boolean isInputLocked() {
        return InventoryController.instance != null && InventoryController.instance.busy.get();
    }

    public abstract void build(Scene scene, EventData parent, SceneContext sceneContext);

    public abstract void show(InventoryScreenType previousScreen);

    /**
     * Takes the tab off screen; InventoryScene and InventoryController hide every tab that is not the one shown,
     * created for this caller type or not, so a tab that was never created does nothing (as destroy).
     */
    public final void hide() {
        if (this.created) {
            this.onHide();
        }
    }

    public abstract void onHide();

    public abstract void release();
}
