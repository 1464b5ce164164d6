/*
 * Reports the result of a game-data sync request back to the login panel. The mode is fixed at
 * construction and picks the messages. Mode 0 shows nothing on success and a connection error on
 * failure, while every other mode shows the overwrite-sync success or failure text. Each success
 * or failure path first hides the owner's popup overlay when one is showing, and ends by calling
 * callback.onComplete.
 */
package app.mainmenu;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.crunchybit.alchemica.R;

public final class SyncResultCallback implements ResultCallback {

    /**
     * Only 0 is tested, so any other value, such as 1, takes the default branches.
     */
    public final int mode;
    public final LoginPanel scene;
    public final NewUpdateCallback callback;

    public SyncResultCallback(LoginPanel scene, NewUpdateCallback callback, int mode) {
        this.mode = mode;
        this.scene = scene;
        this.callback = callback;
    }

    private void prepare() {}

    private void reset() {}

    @Override
    public void onSuccess(Object context) {
        switch (this.mode) {
            case 0:
                if (scene.owner.popupOverlay != null) {
                    scene.owner.popupOverlay.hide();
                }
                callback.onComplete();
                break;
            default:
                if (scene.owner.popupOverlay != null)
                    scene.owner.popupOverlay.hide();
                scene.showError(GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_success_info));
                callback.onComplete();
                break;
        }
    }

    @Override
    public void onFailure(String context) {
        switch (this.mode) {
            case 0:
                if (scene.owner.popupOverlay != null) {
                    scene.owner.popupOverlay.hide();
                }
                scene.showError(GameHelper.getStringResource(R.string.mainmenu_information_error_connecting_server));
                callback.onComplete();
                break;
            default:
                if (scene.owner.popupOverlay != null) {
                    scene.owner.popupOverlay.hide();
                }
                scene.showError(GameHelper.getStringResource(R.string.mainmenu_overwrite_sync_game_data_fail_info));
                callback.onComplete();
                break;
        }
    }

    @Override
    public void onCancel() {
        // Cancelling does nothing in any mode: no overlay is hidden and onComplete is not called.
        switch (this.mode) {
            case 0:
            default:
                break;
            case 1:
                break;
        }
    }
}
