package sfxpath;

/**
 * Asset folder of the sound effects. DungeonActivity.onCreate sets it ("sfx/") before any sound is
 * loaded; a sound loader puts it in front of the file name it is given.
 */
public final class SfxPathConfig {
    public static String basePath = "";

    private SfxPathConfig() {
    }
}
