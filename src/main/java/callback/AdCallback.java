package callback;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.dungeon.DungeonSceneHost;

/**
 * The dungeon's interstitial outcome (MenuActionTask 1, kind 21). RewardAdPresenter reports
 * failure when the dungeon should go on (no ad shown, the ad was closed, or ads were bought):
 * the dungeon is then refreshed, as it is at once on a Test Lab device.
 */
public final class AdCallback implements ResultCallback {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(String message) {
        DungeonSceneHost.instance.refresh(true);
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onCancel() {
        DungeonSceneHost.instance.refresh(true);
    }
}
