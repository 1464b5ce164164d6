package com.torrono.beyondcode.brinolin.drawer;

import entity.Entity;
import scene.Scene;
import scene.SceneContext;

/**
 * The drawer's shade layer on its overlay scene (DrawerScene.overlay), attached before the dialog box so
 * it draws below it; DrawerScene makes it in onStart and disposes it in onStop. The tree lost what the popup shows: it
 * is a hidden layer that the drawer's popups can be attached to.
 */
public final class DrawerPopup extends Entity {
    /** The overlay scene the popup sits on. */
    public final Scene scene;

    public DrawerPopup(final Scene scene, final SceneContext context) {
        super(0.0f, 0.0f);
        this.scene = scene;
        this.visible = false;
    }

    /** Shown under the decor info dialog while it is up (DrawerScene.overlay); its shading art is lost, so it only turns visible. */
    public void setShown(final boolean shown) {
        this.visible = shown;
    }
}
