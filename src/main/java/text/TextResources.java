package text;

import app.text.GameHelper;

/** The string resources by id, under the name the events read them through (GameHelper's lookup). */
public final class TextResources {
    private TextResources() {
    }

    public static String getString(final int id) {
        return GameHelper.getStringResource(id);
    }

    public static String get(final int id) {
        return GameHelper.getStringResource(id);
    }
}
