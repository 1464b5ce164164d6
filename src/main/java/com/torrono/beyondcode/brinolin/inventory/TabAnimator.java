package com.torrono.beyondcode.brinolin.inventory;

import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * The animation layer of one inventory tab (sack, stash, quest, bookshelf, store, system): InventoryScene
 * creates the animators its caller type needs on the controller's overlay group, above the tabs, and
 * destroys them all when it stops (a never-created animator does nothing). The tree lost what the
 * animators draw; each holds an empty layer its tab's effects can be attached to.
 */
public final class TabAnimator {
    /** The layer this animator's sprites go on; null until created. */
    public entity.Entity layer;
    public Scene scene;
    public boolean created;
    /** The controller's tab this animator builds and frees with its layer (null: the layer alone). */
    public com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab tab;

    public TabAnimator(final com.torrono.beyondcode.brinolin.inventory.tabs.InventoryTab tab) {
        this.tab = tab;
    }

    public final void create(final Scene scene, final EventData parent, final SceneContext sceneContext) {
        this.scene = scene;
        this.layer = new entity.Entity();
        parent.attachChild(this.layer);
        this.created = true;
        if (this.tab != null) {
            this.tab.create(scene, this.layer, sceneContext);
        }
    }

    public final void destroy() {
        if (!this.created) {
            return;
        }
        this.created = false;
        if (this.tab != null) {
            this.tab.destroy();
        }
        this.layer.detachSelf();
        this.layer.dispose();
        this.layer = null;
        this.scene = null;
    }
}
