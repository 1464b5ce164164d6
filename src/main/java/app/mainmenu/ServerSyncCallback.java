/*
 * Handles the server's answer to a save-date query and decides how save slot 1 is synced.
 * onSuccess compares the server date with the local save date of slot 1. If neither exists or the
 * dates are equal, the sync ends. If only the local save exists it is uploaded, if only the server
 * save exists it is downloaded, and if the dates differ the overwrite dialog opens with both
 * dates. onError closes the overlay, runs completion and shows the connection error; onCancel does
 * nothing. The upload and download paths pass completion to a SyncResultCallback instead of
 * calling it here.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.LoadingDialog;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import timer.TimedAction;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import org.andengine.engine.options.EngineOptions.ScreenOrientation;

public final class ServerSyncCallback
implements ShopServerCall.Callback {

    public final SyncCompletionListener owner;
    public final TimedAction busyOverlay;
    public final NewUpdateCallback completion;

    public ServerSyncCallback(SyncCompletionListener listener, TimedAction timedAction, NewUpdateCallback callback) {
        owner = listener;
        busyOverlay = timedAction;
        completion = callback;
    }

    @Override
    public void onError(String string) {
        LoginPanel panel = owner.owner;
        DialogAbstract loadingDialog = panel.owner.popupOverlay;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        completion.onComplete();
        panel.showError(GameHelper.getStringResource(R.string.mainmenu_information_error_connecting_server));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(Object object) {
        LoginPanel panel = owner.owner;
        ZonedDateTime serverDate = (ZonedDateTime)object;
        MainMenuScene mainMenu = panel.owner;
        ZonedDateTime localDate = SaveManager.getSaveDate(GameHelper.instance.activity, 1);
        NewUpdateCallback callback = completion;
        // nothing saved on either side
        if (serverDate == null && localDate == null) {
            DialogAbstract loadingDialog = mainMenu.popupOverlay;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            callback.onComplete();
            return;
        }
        // only a local save: upload it
        if (serverDate == null) {
            LoadingDialog progressDialog = mainMenu.popupOverlay;
            if (progressDialog != null) {
                progressDialog.showWorkInProgress(R.string.mainmenu_work_in_progress_upload_game_data, R.integer.mainmenu_work_in_progress_upload_game_data_offset, null);
                try {
                    GameHelper.instance.activity.cloudSaveUploader.uploadSlot(1, new SyncResultCallback(panel, callback, 0));
                    return;
                }
                catch (Exception ex) {
                    DialogAbstract loadingDialog = mainMenu.popupOverlay;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    panel.showError(GameHelper.getStringResource(R.string.mainmenu_information_error_connecting_server));
                    callback.onComplete();
                    return;
                }
            }
        }
        // only a server save: download it
        if (localDate == null) {
            mainMenu.popupOverlay.showWorkInProgress(R.string.mainmenu_work_in_progress_download_game_data, R.integer.mainmenu_work_in_progress_download_game_data_offset, null);
            DungeonActivity activity = GameHelper.instance.activity;
            // Downloads slot 1 for the current game id and passes the server date along.
            activity.cloudSaveUploader.downloadSlot(activity.purchaseHelper.getGameId(true), 1, true, serverDate, new SyncResultCallback(panel, callback, 1));
            return;
        }
        if (serverDate != null) {
            ScreenOrientation orientation = CommonUtils.screenOrientation;
            // The value is positive when the server save is later and negative when it is earlier.
            // Only zero ends the sync here, so saves even one second apart go to the overwrite
            // dialog, and completion is not called on that path.
            long seconds = ChronoUnit.SECONDS.between(localDate, serverDate);
            DialogAbstract loadingDialog = mainMenu.popupOverlay;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (seconds == 0L) {
                callback.onComplete();
                return;
            }
            // saves differ: let the player choose which one to keep
            busyOverlay.reset();
            // Both dates are stored on the dialog before show is called. If the dialog is null,
            // the call ends with nothing shown.
            OverwriteSaveDialog overwriteDialog = mainMenu.overwriteParamPanel;
            if (overwriteDialog != null) {
                overwriteDialog.uploadedSaveDate = serverDate;
                overwriteDialog.localSaveDate = localDate;
                overwriteDialog.show(580.0f, 280.0f, false);
            }
            return;
        }
        // Reached only when serverDate is null, localDate is set and the upload block was skipped
        // because the overlay was null.
        DialogAbstract loadingDialog = mainMenu.popupOverlay;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        panel.showError(GameHelper.getStringResource(R.string.mainmenu_information_error_connecting_server));
        callback.onComplete();
    }
}
