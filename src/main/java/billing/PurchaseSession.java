package billing;

import android.content.Context;

import app.text.Completable;
import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The set-up of the purchase SDK for one purchase state (kind 26, started by
 * DungeonActivity.onCreate on a background thread). The SDK logs in with the player's game id:
 * with one, PurchasesInitializer configures it; without one (the player never logged in), the
 * set-up fails and purchases stay unavailable. callback, if any, hears the outcome.
 */
public final class PurchaseSession implements Completable {
    public final PurchaseOfferings purchaseState;
    public final Context context;
    public final ResultCallback callback;
    public final int kind;

    public PurchaseSession(PurchaseOfferings purchaseState, Context context, ResultCallback callback, int kind) {
        this.purchaseState = purchaseState;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    /** Runs the set-up (GameHelper.runInBackground calls this on its thread). */
    @Override
    public void update() {
        this.purchaseState.sdkHandle = this;
        PurchasesInitializer initializer = new PurchasesInitializer(this);
        String gameId = this.purchaseState.getGameId(true);
        if (gameId != null) {
            this.purchaseState.userId = gameId;
            initializer.onSuccess(null);
        } else {
            initializer.onFailure(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
