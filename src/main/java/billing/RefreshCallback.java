package billing;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

import store.StoreState;

public final class RefreshCallback implements ResultCallback
{
    public final GameContext owner;
    
    public RefreshCallback(final GameContext owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The session is found by walking up through the owner's MultiCallback and flow; every
        // link must hold the cast type.
        ShopServerCall.getServerTime(((PurchaseOfferings) ((StoreState) ((PurchaseFlow) ((GameContext) ((MultiCallback) this.owner.parent).target).parent).state).manager).getGameId(true),
                SaveManager.getSaveFileName(1), true, new EventCallback(this));
    }
    
    @Override
    public void onFailure(final String s) {
        ((com.torrono.beyondcode.brinolin.event.DispatchCallback) this.owner.callback).onFailure(s);
    }

    @Override
    public void onCancel() {
    }
}
