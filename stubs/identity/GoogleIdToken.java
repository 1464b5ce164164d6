// Stand-in for the Sign in with Google credential (com.google.android.libraries.identity.googleid
// GoogleIdTokenCredential, an AAR on Google Maven only; R8 moved it to this package): the ID
// token and the account's display name. Own code.
package identity;

public final class GoogleIdToken {
    public final String idToken;
    public final String displayName;

    public GoogleIdToken(final String idToken, final String displayName) {
        this.idToken = idToken;
        this.displayName = displayName;
    }
}
