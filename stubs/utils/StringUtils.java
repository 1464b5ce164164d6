// Stand-in for the string-concatenation helper the Firebase transport's merged builder code
// (FootPrintManager.build) calls.
package utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(final String first, final String second) {
        return first + second;
    }
}
