package strings;

import app.text.GameHelper;

/** The string resources by id, under the name the stage assets read them through (GameHelper's lookup). */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(final int id) {
        return GameHelper.getStringResource(id);
    }
}
