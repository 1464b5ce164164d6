package preload;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the assets the first screens need before anything else, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class PreloadAssets extends AssetGroup {
    public static PreloadAssets instance;

    public static void create() {
        PreloadAssets.instance = new PreloadAssets();
    }
}
