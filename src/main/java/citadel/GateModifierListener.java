package citadel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.stage.s57_citadel.CitadelStageAssets;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of the citadel light gate's shake (CitadelStageAssets.playGateAnimation): as the
 * gate starts to scale, its open or close sound plays when asked; after the scale and the short
 * wait, the callback completes.
 */
public final class GateModifierListener implements TaskCallback<Object> {
    public final CitadelStageAssets assets;
    public final CallbackDispatcher onFinished;
    public final boolean sound;
    public final boolean open;

    public GateModifierListener(final CitadelStageAssets assets, final CallbackDispatcher onFinished, final boolean sound, final boolean open) {
        this.assets = assets;
        this.onFinished = onFinished;
        this.sound = sound;
        this.open = open;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.sound) {
            if (this.open) {
                if (this.assets.gateOpenSound != null) {
                    this.assets.gateOpenSound.play();
                }
            } else if (this.assets.gateCloseSound != null) {
                this.assets.gateCloseSound.play();
            }
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.onFinished != null) {
            this.onFinished.onComplete();
        }
    }
}
