package panel;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the panels shown over scenes, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class PanelAssets extends AssetGroup {
    public static PanelAssets instance;

    public static void create() {
        PanelAssets.instance = new PanelAssets();
    }
}
