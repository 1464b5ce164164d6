package stagemap;

import app.battle.effect.ActionWrapperB;
import app.text.BaseStageScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import options.TextureOptions;

/**
 * The scene the dungeon minimap is drawn on: clearState loads the map frame and builds
 * {@link StageDungeonMapScene} on it, then openMap shows it. Leaving it (the map's return button)
 * stops the map and unloads the frame again.
 */
public final class StageMapSceneHolder extends BaseStageScene {
    public static StageMapSceneHolder currentScene;

    @Override
    public final void clearState() {
        CommonAssets.stopAll();
        final StageDungeonMapScene map = StageDungeonMapScene.instance;
        map.scene = this;
        // The frame texture is 463 x 240 and is loaded before the map builds its sprites.
        map.stageHelper = TextureAtlasFactory.createAtlas(GameHelper.instance.engine, 463, 240, TextureOptions.DEFAULT);
        map.minimapTexture = SpriteFactory.createRegion(map.stageHelper, GameHelper.instance.activity, "dungeonmap/base.png", 0, 0);
        map.stageHelper.load();
        map.start();
        this.onTransitionFinished();
    }

    @Override
    public final void setupContent() {
        this.openMap();
    }

    /**
     * Shows the built map: input stays locked (exit flag up) until the fade-in has ended.
     */
    public final void openMap() {
        this.resetCamera();
        final StageDungeonMapScene map = StageDungeonMapScene.instance;
        map.setExitRequested(true);
        GameHelper.setScene(this);
        map.menu.fadeFromColorDefault(new ActionWrapperB(map, 26));
    }

    /** The map takes input again (its exit flag drops), as after its fade-in. */
    public final void resume() {
        StageDungeonMapScene.instance.setExitRequested(false);
    }
}
