package com.torrono.beyondcode.brinolin.stagedungeonmap;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the stage and dungeon map scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class StageDungeonMapAssets extends AssetGroup {
    public static StageDungeonMapAssets instance;

    public static void create() {
        StageDungeonMapAssets.instance = new StageDungeonMapAssets();
    }
}
