package sound;

import app.music.TrackRegistry;

/**
 * The sound setup that CommonAssets.loadAll runs once every asset group exists: the registry of
 * playing tracks must be there before any track plays.
 */
public final class SoundManager {
    private SoundManager() {
    }

    public static void init() {
        if (TrackRegistry.instance == null) {
            TrackRegistry.instance = new TrackRegistry(0);
        }
    }
}
