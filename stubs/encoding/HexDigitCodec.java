// Stand-in for okio's internal hex digit decoder (shrunk; named here as the game's code names it).
// Own code.
package encoding;

public final class HexDigitCodec {
    private HexDigitCodec() {
    }

    /** The value 0-15 of a hex digit (either case); anything else is rejected. */
    public static int digitValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
