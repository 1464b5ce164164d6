package shared;

import java.util.Locale;

/** Number formats of the mini games' texts (the shell game's wager choices). */
public final class Formats {

    private Formats() {
    }

    /** The number with grouping separators of the default locale, e.g. 12,500. */
    public static String formatNumber(final int value) {
        return String.format(Locale.getDefault(), "%,d", value);
    }
}
