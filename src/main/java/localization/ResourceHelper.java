package localization;

import app.text.GameHelper;

/** The string resources by id and by resource name (StandType's texts), through GameHelper's lookup. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(final int id) {
        return GameHelper.getStringResource(id);
    }

    /** The string whose resource name is given (e.g. "decor_type_name_" plus the stand type). */
    public static String getLocalizedString(final String name) {
        return GameHelper.getStringByName(name);
    }
}
