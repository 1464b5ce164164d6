// Stand-in for the Firebase transport's EncodedPayload (an event's encoding name and bytes), under
// the name the game's merged FootPrintManager casts its payload to.
package transport;

public final class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    public EncodedPayload(final String encoding, final byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
