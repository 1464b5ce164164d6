package app.login;

import android.content.Context;

import app.mainmenu.LoginPanel;

import billing.PurchaseOfferings;

import com.revenuecat.purchases.Purchases;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;

import app.text.Completable;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The title screen's account log-in, two uses under one name:
 * - the log-in itself (GameHelper.runInBackground): the purchase SDK is logged in with the game
 * ID, which becomes the player's ID ("my_game_id"); a typed ID must be GAME_ID_LENGTH characters,
 * any other is refused (the callback's onFailure) and nothing changes;
 * - kind 17, the account panel's timer: every tick it looks for the player's game ID and, once
 * there is one, shows it on the panel with the panel's expand button and stops.
 */
public final class LoginTask implements Completable, DrawAction {
    /** The length of a game ID (22 characters). */
    public static final int GAME_ID_LENGTH = 22;

    public final Object offerings;
    public final Context context;
    public final String gameId;
    public final Object loginData;
    public final boolean retry;
    public final ResultCallback callback;
    public final LoginPanel panel;
    public final int kind;
    public boolean succeeded;

    public LoginTask(PurchaseOfferings offerings, Context context, String gameId, Object loginData, boolean retry, ResultCallback callback) {
        this.offerings = offerings;
        this.context = context;
        this.gameId = gameId;
        this.loginData = loginData;
        this.retry = retry;
        this.callback = callback;
        this.panel = null;
        this.kind = 0;
    }

    /** The same login told through a server callback (DispatchCallback's login retry); a cancel counts as a failure. */
    public LoginTask(PurchaseOfferings offerings, Context context, String gameId, Object loginData, boolean retry, final server.ServerCallback callback) {
        this(offerings, context, gameId, loginData, retry, new ResultCallback() {
            @Override
            public void onFailure(final String message) {
                callback.onFailure(message);
            }

            @Override
            public void onSuccess(final Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onFailure("Error!");
            }
        });
    }

    public LoginTask(LoginPanel panel, int kind) {
        this.offerings = null;
        this.context = null;
        this.gameId = null;
        this.loginData = null;
        this.retry = false;
        this.callback = null;
        this.panel = panel;
        this.kind = kind;
    }

    /**
     * A new player's game ID: GAME_ID_LENGTH random lower-case letters and digits (a typed ID is
     * compared with the player's own in lower case, AccountMenuButton).
     */
    public static String newGameId() {
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder id = new StringBuilder(GAME_ID_LENGTH);
        for (int i = 0; i < GAME_ID_LENGTH; i++) {
            id.append(Character.forDigit(random.nextInt(36), 36));
        }
        return id.toString();
    }

    /** Whether a typed ID has the form of a game ID: exactly 22 characters. */
    public static boolean isValidGameId(String id) {
        return id != null && id.length() == GAME_ID_LENGTH;
    }

    @Override
    public void update() {
        succeeded = false;
        if (!isValidGameId(gameId)) {
            return;
        }
        if (Purchases.isConfigured()) {
            Purchases.getSharedInstance().logIn(gameId);
        }
        ((PurchaseOfferings) offerings).gameId = gameId;
        SaveManager.getPreferences().edit().putString("my_game_id", gameId).apply();
        succeeded = true;
    }

    @Override
    public void onComplete() {
        if (callback == null) {
            return;
        }
        if (succeeded) {
            callback.onSuccess(loginData);
        } else {
            callback.onFailure("invalid game id");
        }
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        if (kind != 17 || panel.idLabel == null) {
            return;
        }
        String id = app.text.GameHelper.instance.activity.purchaseHelper.getGameId(true);
        if (id == null) {
            return;
        }
        panel.idLabel.unregisterUpdateHandler(timer);
        panel.idLabel.setText(id);
        // With an ID the panel can be opened (its expand button starts hidden; nothing else shows it).
        panel.expandButton.visible = true;
        panel.fetching.set(false);
    }
}
