/*
 * A Lifecycle and action listener for a cloud save sync on OverwriteSaveDialog, holding the upload
 * flag the sync was started with. pause clears the dialog's busy state, and resume calls startSync
 * again with the same flag. onComplete continues through the activity's cloudSaveUploader.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

import app.callback3.MultiCallback;
import app.callbacks2.ActionCallback;
import app.text.GameHelper;

public final class RetryCallback implements Lifecycle, ActionListener {
    public final OverwriteSaveDialog dialog;
    /** dialog under the name the sync callbacks read it by. */
    public final OverwriteSaveDialog owner;
    public final boolean upload;

    public RetryCallback(OverwriteSaveDialog dialog, boolean upload) {
        this.dialog = dialog;
        this.owner = dialog;
        this.upload = upload;
    }

    @Override
    public void pause() {
        this.dialog.setBusy(false);
    }

    @Override
    public void resume() {
        this.dialog.startSync(this.upload);
    }

    @Override
    public void onComplete() {
        // With upload set, slot 1 is fetched with downloadSlot using the game ID and the dialog's
        // uploadedSaveDate; otherwise, slot 1 is passed to uploadSlot.
        if(this.upload) {
            DungeonActivity activity = GameHelper.instance.activity;
            activity.cloudSaveUploader.downloadSlot(activity.purchaseHelper.getGameId(true), 1, true, this.dialog.uploadedSaveDate,
                    new ActionCallback(this, 10));
            return;
        }
        GameHelper.instance.activity.cloudSaveUploader.uploadSlot(1, new MultiCallback(this, 18));
    }

    @Override
    public void onStart() {
    }
}
