package billing;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity's purchase and ad state (DungeonActivity.purchaseHelper): the player's ids, the
 * set-up state of the purchase SDK, the last customer info and offerings read from it, and the
 * interstitial counters. Its callers also name it PurchaseHelper, BillingSession, BillingHelper and
 * PurchaseManager.
 */
public final class PurchaseOfferings {
    /**
     * Set-up state of the purchase SDK: 0 not started, 1 configuring, 2 config load failed, 3
     * ready, 4 failed with no saved session, 5 failed with a saved session, 6 cancelled.
     * DungeonActivity.onCreate replaces it with a fresh counter before the set-up starts.
     */
    public AtomicInteger status = new AtomicInteger(0);
    /** The running set-up task; null until the set-up has been started once. */
    public Object sdkHandle;
    /** The id the purchase SDK logs in with. */
    public String userId;
    /** The player's game id on the game server, once logged in. */
    public String gameId;
    /** The last customer info read from the purchase SDK; null while none is held. */
    public CustomerInfo customerInfo;
    /** The packages of the current offering, once fetched. */
    public List<Package> availablePackages;
    /** Interstitial load attempts. */
    public int interstitialLoadCount;
    /** Interstitials loaded successfully. */
    public int loadCount;
    /** Whether a cloud sync is running. */
    public boolean loading;
    /** Whether the last cloud sync succeeded. */
    public boolean lastResult;

    public PurchaseOfferings() {
    }

    /** Passes through the home portal since the last background restore (EventS01: every 20th pass retries it). */
    public final AtomicInteger retryCounter = new AtomicInteger(0);

    /** getGameId under the name EventS01 asks by: non-null once the player has a game id (a purchase session). */
    public String query(boolean useSaved) {
        return getGameId(useSaved);
    }

    /**
     * The game id for server calls. With useSaved, the id saved by the last login stands in while
     * none is held in memory; null when the player has never logged in.
     */
    public String getGameId(boolean useSaved) {
        String id = this.gameId;
        if (id == null && useSaved) {
            id = SaveManager.getMyGameId();
        }
        return id;
    }

    /** The package of the current offering that sells this attire, or null. */
    public Package getPackage(AttireType attire) {
        List<Package> packages = this.availablePackages;
        String sku = attire.getProductSku();
        if (packages == null || sku == null) {
            return null;
        }
        for (Package candidate : packages) {
            if (candidate.getProduct() != null && sku.equals(candidate.getProduct().getId())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Makes the store ready for a purchase, then runs the callback: the current offering's packages
     * are fetched, then the customer info. A failure on the way goes to the callback's onFailure,
     * as does an unconfigured purchase SDK.
     */
    public void post(ResultCallback callback) {
        if (Purchases.isConfigured()) {
            new OfferingsFetcher(this, new CustomerInfoHandler(this, callback, 1)).onSuccess(null);
        } else {
            callback.onFailure(null);
        }
    }

    public static void setResult(PurchaseOfferings state, boolean result) {
        state.lastResult = result;
    }

    public static void setLoading(PurchaseOfferings state, boolean loading) {
        state.loading = loading;
    }
}
