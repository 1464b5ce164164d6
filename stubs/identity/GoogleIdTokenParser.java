// Stand-in for the Sign in with Google credential parser (GoogleIdTokenCredential.createFrom,
// an AAR on Google Maven only; R8 moved it to this package): reads the token and the display
// name from the credential's data bundle. No sign-in happens here, so a bundle without a token
// gives an empty token. Own code.
package identity;

import android.os.Bundle;

public final class GoogleIdTokenParser {
    private static final String KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";
    private static final String KEY_DISPLAY_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME";

    private GoogleIdTokenParser() {
    }

    public static GoogleIdToken parseCredential(final Bundle data) {
        final String token = data == null ? null : data.getString(KEY_ID_TOKEN);
        final String name = data == null ? null : data.getString(KEY_DISPLAY_NAME);
        return new GoogleIdToken(token == null ? "" : token, name);
    }
}
