package billing;

import app.text.Completable;
import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The answer of a social-login link restore (app/fishing/ui/ActionCallback): success or failure
 * alike hand on to the follow-up task, which GameHelper.post runs in the background.
 */
public final class LinkCallback implements ResultCallback {

    public final Completable followUp;
    public final int kind;

    public LinkCallback(final Completable followUp, final int kind) {
        this.followUp = followUp;
        this.kind = kind;
    }

    @Override
    public void onSuccess(final Object result) {
        app.text.GameHelper.post(this.followUp);
    }

    @Override
    public void onFailure(final String message) {
        app.text.GameHelper.post(this.followUp);
    }

    @Override
    public void onCancel() {
    }
}
