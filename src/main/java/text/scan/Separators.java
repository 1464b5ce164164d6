package text.scan;

import java.util.regex.Pattern;

public abstract class Separators {

    public static final int NONE;

    static {
        // Assigned here rather than inline, so NONE is no compile-time constant and is never
        // inlined.
        NONE = 0;
        // The compiled patterns are not kept.
        Pattern.compile(" ");
        Pattern.compile(" +");
        Pattern.compile(",");
    }

}
