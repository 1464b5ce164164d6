package billing;

import app.text.Completable;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

/**
 * Hands the answer of an account look-up (ServerCalls.lookupAccount) on to the follow-up task,
 * which GameHelper.post runs in the background.
 */
public final class ServerResponseAdapter implements ShopServerCall.Callback {

    public final Completable followUp;

    public ServerResponseAdapter(final Completable followUp) {
        this.followUp = followUp;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public <T> void onSuccess(final T data) {
        app.text.GameHelper.post(this.followUp);
    }

    @Override
    public void onError(final String msg) {
        app.text.GameHelper.post(this.followUp);
    }
}
