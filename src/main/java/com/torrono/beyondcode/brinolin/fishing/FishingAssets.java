package com.torrono.beyondcode.brinolin.fishing;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the fishing scene, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class FishingAssets extends AssetGroup {
    public static FishingAssets instance;
    /**
     * The fishing HUD's indicator sprites (app.action.ActionHandler 10 shows the one at an index);
     * set where the HUD is built, which the tree lost (null until then).
     */
    public sprite.Sprite[] indicators;

    public static void create() {
        FishingAssets.instance = new FishingAssets();
    }
}
