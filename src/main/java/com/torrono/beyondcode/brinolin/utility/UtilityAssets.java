package com.torrono.beyondcode.brinolin.utility;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.AssetGroup;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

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

    /**
     * Loads the tab sheet the four tab slots are cut from (UtilityScene.onStart). Its art is lost: the placeholder
     * holds two 96x70 frames a screen type (UtilityScreenType order), plain then highlighted.
     */
    @Override
    protected void onLoad() {
        final UtilityController controller = UtilityScene.instance.controller;
        controller.atlas2 = TextureAtlasFactory.createBuildableAtlas(GameHelper.instance.engine, 192, 490, TextureOptions.DEFAULT);
        controller.tiledRegion = SpriteFactory.createTiledRegion(controller.atlas2, GameHelper.instance.activity, "utility/utilitytabs.png", 2, 7);
        try {
            controller.atlas2.build(new BlackPawnTextureAtlasBuilder(0));
            controller.atlas2.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }
}
