package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the utility scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class UtilityAssets extends AssetGroup {
    public static UtilityAssets instance;

    public static void create() {
        UtilityAssets.instance = new UtilityAssets();
    }
}
