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
        // The utility scene, its controller and its content screens exist from start-up on beside their assets
        // (fishing.ui.FishingScene's background step starts the scene when UtilitySceneHolder opens it).
        UtilityScene.instance = new UtilityScene();
        UtilityScene.instance.controller = new UtilityController();
        UtilityScene.instance.fishBasketPanel = new app.bridge.FishBasketScreen();
        UtilityScene.instance.rankPanel = new app.bridge.FishingRankScene();
        // The rank rows' frame sheet is lost with the utility's own art: the common nine-patch box stands in.
        UtilityScene.instance.rankPanel.entryTexture = com.torrono.beyondcode.brinolin.common.CommonAssets.getTexture(
                com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType.COMMON_BOX_2);
    }
}
