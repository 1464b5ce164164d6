package billing;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

import com.torrono.beyondcode.brinolin.servercall.CloudSaveUploader;

public final class RefreshCallback implements ResultCallback
{
    public final GameContext owner;
    /**
     * The cloud-save chain MultiCallback reads back: uploader (its billingManager is the purchase
     * session), context (the activity), resultCallback (told when the upload ends) and callback
     * (told of a failure). Nothing in the tree builds this object; the least that works: the game's
     * uploader and activity, the two callbacks set by whoever starts the refresh.
     */
    public final CloudSaveUploader uploader = new CloudSaveUploader();
    public final Object context = app.text.GameHelper.instance != null ? app.text.GameHelper.instance.activity : null;
    public Object resultCallback;
    public ResultCallback callback;
    
    public RefreshCallback(final GameContext owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The session is found by walking up through the owner's MultiCallback and flow; every
        // link must hold the cast type.
        ShopServerCall.getServerTime(((PurchaseOfferings) this.uploader.billingManager).getGameId(true),
                SaveManager.getSaveFileName(1), true, new EventCallback(this));
    }
    
    @Override
    public void onFailure(final String s) {
        if (this.callback != null) this.callback.onFailure(s);
    }

    @Override
    public void onCancel() {
    }
}
