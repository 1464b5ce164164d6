/*
 * update writes this slot's save from all the general parameters through SaveManager and logs any
 * exception instead of throwing it; onComplete then hands over to the follow-up, if there is one.
 */
package com.torrono.beyondcode.brinolin.save;

import android.util.Log;

import app.text.Completable;
import app.text.GameHelper;

/**
 * Writes the current game into a save slot in the background (GameHelper.post), then runs the
 * follow-up (app/fishing/ui/ActionCallback kind 20).
 */
public final class SaveSlotTask implements Completable {

    public final int slot;
    public final int kind;
    public final Completable followUp;

    public SaveSlotTask(final int slot, final int kind, final Completable followUp) {
        this.slot = slot;
        this.kind = kind;
        this.followUp = followUp;
    }

    @Override
    public void update() {
        try {
            SaveManager.writeSave(GameHelper.instance.activity, this.slot, GeneralParameter.getAllParameters());
        } catch (final Exception e) {
            // Only the slot number is logged and the exception is dropped, so nothing passed to
            // the follow-up shows that the write failed.
            Log.e("brinolin", "Failed to save in slot " + this.slot);
        }
    }

    @Override
    public void onComplete() {
        if (this.followUp != null) {
            this.followUp.onComplete();
        }
    }
}
