package locale;

import app.text.GameHelper;

/** The string resources by id, under the name Event1303 reads them through (GameHelper's lookup). */
public final class LocaleManager {
    private LocaleManager() {
    }

    public static String get(final int id) {
        return GameHelper.getStringResource(id);
    }
}
