package font;

/**
 * Asset folder of the font files. DungeonActivity.onCreate sets it ("font/") before any font is
 * loaded; a font loader puts it in front of the file name it is given.
 */
public final class FontConfig {
    public static String basePath = "";

    private FontConfig() {
    }
}
