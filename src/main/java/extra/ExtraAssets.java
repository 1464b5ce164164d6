package extra;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the extra screens, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class ExtraAssets extends AssetGroup {
    public static ExtraAssets instance;

    public static void create() {
        ExtraAssets.instance = new ExtraAssets();
    }
}
