package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the stage scene, one of the groups that CommonAssets.loadAll creates and
 * loads (after the inventory's) and that unloadAll and reloadAll take down and bring back. A
 * stage's own textures come and go with the stage (StageAssetAbstract, loaded by
 * GameContext.loadStage), so the group keeps nothing of its own.
 */
public final class StageManager extends AssetGroup {
    public static StageManager instance;

    public static void create() {
        StageManager.instance = new StageManager();
    }
}
