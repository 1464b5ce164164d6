package com.torrono.beyondcode.brinolin.common;

import android.content.Context;
import app.text.Completable;
import billing.PurchaseOfferings;
import billing.PurchaseSession;

/**
 * A background task of the login flow (app/logging TaskAdapter kind 8, kind 3 here): the saved game
 * id has just been cleared and the purchase state set back to "configuring" (status 1), so the
 * purchase SDK's set-up runs again, as DungeonActivity.onCreate starts it (PurchaseSession kind
 * 26), now for the cleared id. socialMediaLinked holds the linked flag as it was before the reset;
 * the tree does not show a use of it here.
 */
public final class GameTask implements Completable {
    public final int kind;
    public final PurchaseOfferings offerings;
    public final Context context;
    public final boolean socialMediaLinked;

    public GameTask(final int kind, final PurchaseOfferings offerings, final Context context, final boolean socialMediaLinked) {
        this.kind = kind;
        this.offerings = offerings;
        this.context = context;
        this.socialMediaLinked = socialMediaLinked;
    }

    @Override
    public void update() {
        if (this.kind == 3) {
            new PurchaseSession(this.offerings, this.context, null, 26).update();
        }
    }

    @Override
    public void onComplete() {
    }
}
