package feature;

import com.torrono.beyondcode.brinolin.common.AssetGroup;

/**
 * The asset group of the feature screens, one of the groups that CommonAssets.loadAll creates and loads after
 * the common assets and that unloadAll and reloadAll take down and bring back.
 */
public final class FeatureAssets extends AssetGroup {
    public static FeatureAssets instance;

    public static void create() {
        FeatureAssets.instance = new FeatureAssets();
    }
}
