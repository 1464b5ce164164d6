// Stand-in for the Firebase transport's EventInternal (one logged event: transport name, code,
// encoded payload, times, metadata, product id, pseudonymous id, experiment ids), under the name the
// game's merged FootPrintManager builds it by.
package transport;

import java.util.HashMap;

public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final HashMap autoMetadata;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    public TransportEvent(final String transportName, final Integer code, final EncodedPayload encodedPayload,
            final Long eventMillis, final Long uptimeMillis, final HashMap autoMetadata, final Integer productId,
            final String pseudonymousId, final byte[] experimentIdsClear, final byte[] experimentIdsEncrypted) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }
}
