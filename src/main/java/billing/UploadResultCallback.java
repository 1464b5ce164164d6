package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The answer of a cloud-save upload (billing MultiCallback's default update). What the chain does
 * with the answer is not shown in the tree: it is only kept here, nothing more is done.
 */
public final class UploadResultCallback implements ResultCallback {

    public final MultiCallback owner;

    public UploadResultCallback(final MultiCallback owner) {
        this.owner = owner;
    }

    public Object result;
    public String error;

    @Override
    public void onSuccess(final Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(final String message) {
        this.error = message;
    }

    @Override
    public void onCancel() {
    }
}
