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
    }
}
