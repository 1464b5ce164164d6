package billing;

import com.torrono.beyondcode.brinolin.drawer.AttireType;

/**
 * The attire whose purchase was started and not yet settled: set when the purchase flow starts,
 * taken (and cleared) when the store reports back. Null while no purchase is pending.
 */
public final class PendingPurchase {
    public static AttireType pendingAttire;

    private PendingPurchase() {
    }
}
