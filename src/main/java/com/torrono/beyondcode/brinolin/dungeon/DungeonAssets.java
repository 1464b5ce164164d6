package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the dungeon scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class DungeonAssets extends AssetGroup {
    public static DungeonAssets instance;

    public static void create() {
        DungeonAssets.instance = new DungeonAssets();
    }
}
