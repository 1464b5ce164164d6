package billing;

import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

/**
 * The server-time answer of a cloud-save refresh (RefreshCallback.onSuccess asks the game server
 * for the save's server time): once it answers, the current save (slot 1) is uploaded through the
 * refresh's uploader and the refresh's callback hears the result; an error is passed on to the
 * refresh's onFailure, a cancel to its onCancel.
 */
public final class EventCallback implements ShopServerCall.Callback {
    public final RefreshCallback refresh;

    public EventCallback(final RefreshCallback refresh) {
        this.refresh = refresh;
    }

    @Override
    public <T> void onSuccess(final T serverDate) {
        final com.torrono.beyondcode.brinolin.common.ResultCallback callback = this.refresh.callback;
        if (callback != null) {
            this.refresh.uploader.uploadSlot(1, callback);
        } else {
            this.refresh.uploader.enqueueUpload(1, readSlot(), null);
        }
    }

    /** The slot-1 save as stored, or an empty list when it cannot be read (nothing to report it to). */
    private static java.util.ArrayList<byte[]> readSlot() {
        try {
            return com.torrono.beyondcode.brinolin.save.SaveManager.readSaveData(app.text.GameHelper.instance.activity, 1, true);
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        }
    }

    @Override
    public void onError(final String message) {
        this.refresh.onFailure(message);
    }

    @Override
    public void onCancel() {
        this.refresh.onCancel();
    }
}
