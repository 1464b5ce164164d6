package com.torrono.beyondcode.brinolin.garden;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the garden scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class GardenAssets extends AssetGroup {
    public static GardenAssets instance;

    public static void create() {
        GardenAssets.instance = new GardenAssets();
    }
}
