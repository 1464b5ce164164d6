package feeding;

import callback.ResultCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import doll.ui.DollSlot;

/**
 * The outcome of spending a feed card on a doll (DollInfoPanel.feedCard): on success the doll gains
 * its experience (a rainbow card is the major gain) and its slot's level bar fills up to it; on
 * failure (no rainbow card left to spend) the fail sound plays. Either way the result callback is
 * told.
 */
public final class FeedCardListener implements com.torrono.beyondcode.brinolin.common.ResultCallback {
    public final DollType doll;
    public final boolean rainbow;
    public final DollSlot slot;
    public final ResultCallback callback;

    public FeedCardListener(final DollType doll, final boolean rainbow, final DollSlot slot, final ResultCallback callback) {
        this.doll = doll;
        this.rainbow = rainbow;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object result) {
        DollParameter.instance.addExperience(this.doll, this.rainbow);
        this.slot.updateLevel(true, null);
        this.callback.onResult(result);
    }

    @Override
    public void onFailure(final String message) {
        CommonAssets.getEffect(CommonEffectType.FAIL).play();
        this.callback.onResult(message);
    }

    @Override
    public void onCancel() {
        this.callback.onResult(null);
    }
}
