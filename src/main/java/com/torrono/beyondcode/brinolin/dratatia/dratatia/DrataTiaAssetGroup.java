package com.torrono.beyondcode.brinolin.dratatia.dratatia;

import atlas.TextureAtlas;
import com.torrono.beyondcode.brinolin.common.AssetGroup;
import minigame.MiniGameController;

/**
 * The shell game's asset group, one of the groups that CommonAssets.loadAll creates and loads and
 * that unloadAll and reloadAll take down and bring back. The shell game (DrataTiaAssets) loads its
 * own sheets in initScene when a game opens and unloads them in onDestroy, so the group loads
 * nothing at start (nothing is loaded twice); it only unloads and loads again the sheets of a shell
 * game that is open.
 */
public final class DrataTiaAssetGroup extends AssetGroup {
    public static DrataTiaAssetGroup instance;

    public static void create() {
        DrataTiaAssetGroup.instance = new DrataTiaAssetGroup();
    }

    @Override
    protected void onLoad() {
        for (TextureAtlas atlas : openGameAtlases()) {
            if (atlas != null) {
                atlas.load();
            }
        }
    }

    @Override
    protected void onUnload() {
        for (TextureAtlas atlas : openGameAtlases()) {
            if (atlas != null) {
                atlas.unload();
            }
        }
    }

    /** The sheets of the open shell game; none when no shell game is open. */
    private static TextureAtlas[] openGameAtlases() {
        MiniGameController controller = MiniGameController.instance;
        if (controller == null || !(controller.minigameAssets instanceof DrataTiaAssets)) {
            return new TextureAtlas[0];
        }
        DrataTiaAssets game = (DrataTiaAssets) controller.minigameAssets;
        return new TextureAtlas[] { game.baseTexture, game.tokenTexture, game.tokenShadowTexture, game.shadow2Texture,
                game.incomeBarTexture };
    }
}
