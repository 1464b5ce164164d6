package manager;

import java.util.ArrayList;

/**
 * The engine's font manager: the fonts the game made (FontManager). A font that is unloaded for
 * good is taken out of managedFonts (StoreStageAssets.unload does it under the manager's lock).
 */
public final class FontManager {

    /** The one font manager of the engine (every Font's fontManager). */
    public static final FontManager instance = new FontManager();

    public final ArrayList<Object> managedFonts = new ArrayList<>();
}
