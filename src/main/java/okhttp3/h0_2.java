package okhttp3;

/**
 * The pending cloud-save upload that the save and billing callbacks carry as their argument; the
 * shrinker placed it in this package (it is not part of the HTTP library). The callers only test
 * for its presence and pass it on to the server client.
 */
public final class h0_2 {
    public h0_2() {
    }
}
