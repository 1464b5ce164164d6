// Stand-in for okio's internal UTF-8 charset holder (shrunk; named here as the game's code names it).
// Own code.
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Utf8Charset {
    public static final Charset charset = StandardCharsets.UTF_8;

    private Utf8Charset() {
    }
}
