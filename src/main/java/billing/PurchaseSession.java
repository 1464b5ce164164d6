package billing;

import android.content.Context;
import android.util.Log;

import app.login.LoginTask;

import app.text.Completable;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

/**
 * The set-up of the purchase SDK for one purchase state (kind 26, started by
 * DungeonActivity.onCreate on a background thread). The SDK logs in with the player's game id:
 * a new player first gets a new one (see update); PurchasesInitializer then configures the SDK.
 * callback, if any, hears the outcome.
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
        if (gameId == null) {
            // A new player (no login yet, or the ID just given up, TaskAdapter kind 8): a new game ID
            // is made, its login is created on the game server (ShopServerCall.createLogin, which
            // tells no success: nothing waits for it) and it is saved as the player's ID; the SDK
            // logs in with it below.
            gameId = LoginTask.newGameId();
            ShopServerCall.createLogin(gameId, new ShopServerCall.Callback() {
                @Override
                public void onCancel() {
                }

                @Override
                public <T> void onSuccess(T data) {
                }

                @Override
                public void onError(String msg) {
                    Log.w("PurchaseSession", "createLogin: " + msg);
                }
            });
            SaveManager.getPreferences().edit().putString("my_game_id", gameId).apply();
        }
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
