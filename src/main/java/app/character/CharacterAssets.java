package app.character;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

/**
 * The two character asset sets the title screen loads, for the alchemist class only, before a
 * continued game starts (MainMenuScene.loadGame). The tree lost what each set holds (no file names
 * their textures), so a set only keeps whether it was loaded: a placeholder until that data is
 * known.
 */
public final class CharacterAssets {
    public final Set primary = new Set();
    public final Set secondary = new Set();

    /** One character asset set. */
    public static final class Set {
        public boolean loaded;
        public boolean persistent;

        /**
         * Marks the set loaded; persistent (true from the title screen) keeps it over scene
         * changes. Placeholder: the set's textures are not known (see the class comment).
         */
        public void load(final Engine engine, final ResourceLoader loader, final boolean persistent) {
            this.loaded = true;
            this.persistent = persistent;
        }
    }
}
