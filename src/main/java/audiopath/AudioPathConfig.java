package audiopath;

/**
 * Asset folder of the music files. DungeonActivity.onCreate sets it ("sfx/") before any track is
 * loaded; a music loader puts it in front of the file name it is given.
 */
public final class AudioPathConfig {
    public static String basePath = "";

    private AudioPathConfig() {
    }
}
