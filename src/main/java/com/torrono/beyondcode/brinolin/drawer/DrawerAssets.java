package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the drawer scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class DrawerAssets extends AssetGroup {
    public static DrawerAssets instance;

    public static void create() {
        DrawerAssets.instance = new DrawerAssets();
        // The drawer scene, its controller and its screens exist from start-up on, since
        // MainMenuScene.loadGame fills the attire screens' textures before the drawer first opens.
        if (DrawerScene.instance == null) {
            DrawerScene.instance = new DrawerScene();
            DrawerScene.instance.drawer = new DrawerController();
        }
    }

    /** Loads the drawer's textures (HudScene.prepare then finds the scene ready). */
    @Override
    protected void onLoad() {
        DrawerScene.instance.loadTextures();
    }
}
