/*
 * A multi-purpose callback whose kind field picks the branch each method runs, with payload and
 * target holding whatever objects that branch casts them to. Built over a WorkDatabase_Impl, it
 * reads string lists and a long preference through prepared queries and runs an item through a
 * z1.b_2 helper in a bracketed transaction. As a dialog or listener callback, it drives
 * login-change, ads-consent and purchase flows: kind 6 and kind 8 have their own branches, and
 * other kinds share a default. A kind and object pairing that doesn't match the casts fails with
 * ClassCastException when the callback fires.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import app.callbacks2.ActionCallback;
import app.login.LoginTask;
import app.mainmenu.AdsConsentDialog;
import app.mainmenu.ChangeLoginDialog;
import app.mainmenu.LoginPanel;
import app.mainmenu.NewUpdateCallback;
import app.mainmenu.SyncCompletionListener;
import app.tasks.PendingCallback;
import app.text.GameHelper;

import billing.PurchaseOfferings;
import billing.PurchaseStarter;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.GameTask;
import com.torrono.beyondcode.brinolin.common.Lifecycle;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import com.torrono.crunchybit.alchemica.R;

import e1.i_2;

import java.util.ArrayList;

public final class TaskAdapter implements ResultCallback, ActionListener, Lifecycle {
    /**
     * Selects the branch in each switch below (6 and 8 in the UI callbacks). The WorkDatabase
     * constructor also uses it to pick a z1.b_2 variant.
     */
    public final int kind;
    public final Object payload;
    /**
     * Not final: it is the only field a constructor may leave null, and its type depends on kind.
     */
    public Object target;

    public TaskAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskAdapter(WorkDatabase_Impl workDatabase, int kind) {
        this.kind = kind;
        // Maps kind to the second z1.b_2 argument: 3→1, 4→3, 5→6, and any other kind, such as 0,
        // →0. The database always goes into payload so the query methods can cast it back.
        switch (kind) {
            case 3:
                this.payload = workDatabase;
                this.target = new z1.b_2(workDatabase, 1);
                break;
            case 4:
                this.payload = workDatabase;
                this.target = new z1.b_2(workDatabase, 3);
                break;
            case 5:
                this.payload = workDatabase;
                this.target = new z1.b_2(workDatabase, 6);
                break;
            default:
                this.payload = workDatabase;
                this.target = new z1.b_2(workDatabase, 0);
                break;
        }
    }

    public TaskAdapter(Context context) {
        this.kind = 0;
        this.payload = context;
        this.target = null;
    }

    @Override
    public final void onFailure(String str) {
        switch (this.kind) {
            case 6:
                ((AdsConsentDialog) this.target).show(580.0F, 280.0F, true);
                break;
            default:
                ((AdsConsentDialog) this.target).showError(R.string.ump_consent_check_purchase_error_1);
                break;
        }
    }

    /**
     * Returns every work_spec_id in the dependency table whose prerequisite_id equals str, or an
     * empty list when none match.
     */
    public final ArrayList fetchActiveTimers(String str) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.payload;
        i_2 query = i_2.b(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id is bound with m instead of n. Under SQL rules, prerequisite_id=NULL matches no
        // row, so null gives an empty list.
        if (str == null) {
            query.m(1);
        } else {
            query.n(1, str);
        }
        // Each query method calls b() before g(query) runs the statement.
        workDatabase.b();
        Cursor cursor = workDatabase.g(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null both when no row has this key and when the row's long_value is NULL, so callers
     * can't tell the two apart.
     */
    public final Long fetchLongPreference(String str) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.payload;
        i_2 query = i_2.b(1, "SELECT long_value FROM Preference where `key`=?");
        query.n(1, str);
        workDatabase.b();
        Cursor cursor = workDatabase.g(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * DISTINCT means a tag stored twice for one work_spec_id shows up once in the result.
     */
    public final ArrayList fetchTags(String str) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.payload;
        i_2 query = i_2.b(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (str == null) {
            query.m(1);
        } else {
            query.n(1, str);
        }
        workDatabase.b();
        Cursor cursor = workDatabase.g(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs target's e(item) between c() and f(). h() runs only if e returns normally, and f() runs
     * in every case from the finally block, so a throwing e skips h().
     */
    public final void runInTransaction(z1.c_2 item) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.payload;
        workDatabase.b();
        workDatabase.c();
        try {
            ((z1.b_2) this.target).e(item);
            workDatabase.h();
        } finally {
            workDatabase.f();
        }
    }

    /** The confirm dialog's No (Lifecycle.pause): as creditResources. */
    @Override
    public final void pause() {
        creditResources();
    }

    /** The confirm dialog's Yes (Lifecycle.resume): as executeGroupInstant. */
    @Override
    public final void resume() {
        executeGroupInstant();
    }

    /**
     * Kind 8 completes the NewUpdateCallback held in payload and then shows a connection-error
     * message on the owning LoginPanel. Any other kind closes the ChangeLoginDialog with false.
     */
    public final void creditResources() {
        switch (this.kind) {
            case 8:
                ((NewUpdateCallback) this.payload).onComplete();
                ((SyncCompletionListener) this.target).owner.showMessage(GameHelper.getStringResource(R.string.mainmenu_information_error_connecting_server));
                break;
            default:
                ((ChangeLoginDialog) this.target).finish(false);
                break;
        }
    }

    public final void executeGroupInstant() {
        switch (this.kind) {
            case 8:
                LoginPanel loginPanel = ((SyncCompletionListener) this.target).owner;
                // Registers a TimedAction on idLabel with a 0.02 interval and true, running
                // LoginTask kind 17 for this panel.
                loginPanel.idLabel.registerUpdateHandler(new timer.TimedAction(0.02F, true, new LoginTask(loginPanel, 17)));
                DungeonActivity dungeonActivity = GameHelper.instance.activity;
                PurchaseOfferings purchaseOfferings = dungeonActivity.purchaseHelper;
                purchaseOfferings.getClass();
                SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
                editor.putString("my_game_id", null);
                editor.apply();
                purchaseOfferings.status.set(1);
                // The old social_media_linked flag is read before setSocialMediaLinked(false)
                // clears it, so the background GameTask still gets the value from before the
                // reset.
                boolean socialMediaLinked = SaveManager.getPreferences().getBoolean("social_media_linked", false);
                SaveManager.setSocialMediaLinked(false);
                GameHelper.runInBackground(new GameTask(3, purchaseOfferings, dungeonActivity, socialMediaLinked));
                NewUpdateCallback newUpdateCallback = (NewUpdateCallback) this.payload;
                // The panel is marked animating before the popup opens. The popup gets a new
                // SyncCompletionListener carrying the same NewUpdateCallback, so that callback is
                // still pending after this step.
                loginPanel.animating = true;
                loginPanel.owner.popupOverlay.show(R.string.mainmenu_work_in_progress_check_game_data,
                        R.integer.mainmenu_work_in_progress_check_game_data_offset, new SyncCompletionListener(loginPanel, newUpdateCallback));
                break;
            default:
                ChangeLoginDialog changeLoginDialog = (ChangeLoginDialog) this.target;
                // suppressHide is set before hide() is called, and the dialog is read back through
                // getActiveScreen() to show the loading message.
                changeLoginDialog.suppressHide = true;
                changeLoginDialog.hide();
                LoadingDialog loadingDialog = changeLoginDialog.getActiveScreen();
                String loginId = (String) this.payload;
                // A non-null login id shows the "check game data" message and its offset. A null
                // one shows the "wait for social media id" pair. Either way, ActionCallback kind
                // 22 gets control back.
                loadingDialog.show(loginId != null ? R.string.mainmenu_work_in_progress_check_game_data
                        : R.string.mainmenu_work_in_progress_wait_social_media_id,
                        loginId != null ? R.integer.mainmenu_work_in_progress_check_game_data_offset
                        : R.integer.mainmenu_work_in_progress_wait_social_media_id_offset, new ActionCallback(this, 22));
                break;
        }
    }

    @Override
    public final void onComplete() {
        LoginData loginData = (LoginData) this.payload;
        DungeonActivity dungeonActivity = GameHelper.instance.activity;
        PurchaseOfferings purchaseOfferings = dungeonActivity.purchaseHelper;
        String gameId = loginData.getGameId();
        ActionCallback callback = new ActionCallback(this, 9);
        GameHelper.runInBackground(new LoginTask(purchaseOfferings, dungeonActivity, gameId, loginData, false, callback));
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 6:
                ((AdsConsentDialog) this.target).show(580.0F, 280.0F, true);
                break;
            default:
                ((AdsConsentDialog) this.target).showError(R.string.ump_consent_check_purchase_error_1);
                break;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 6:
                ((ActionListener) this.payload).onComplete();
                break;
            default:
                ((AdsConsentDialog) this.target).activity.popupOverlay.show(R.string.mainmenu_work_in_progress_remove_ads,
                        R.integer.mainmenu_work_in_progress_restore_purchases_offset, null);
                PurchaseOfferings purchaseOfferings = GameHelper.instance.activity.purchaseHelper;
                AttireType attireType = (AttireType) this.payload;
                ActionCallback callback = new ActionCallback(this, 6);
                com.revenuecat.purchases.Package purchasePackage = purchaseOfferings.getPackage(attireType);
                // The background PurchaseStarter starts only when a package exists for that attire
                // and getGameId(true) is non-null. If either is missing, the popup shown above is
                // the only effect.
                if (purchasePackage != null && purchaseOfferings.getGameId(true) != null) {
                    GameHelper.runInBackground(new PurchaseStarter(purchaseOfferings, purchasePackage, attireType, callback));
                }
                break;
        }
    }

    @Override
    public final void onStart() {
    }
}
