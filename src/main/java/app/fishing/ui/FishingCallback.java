package app.fishing.ui;

import context.EventContext;
import modifier.TaskCallback;

import com.torrono.beyondcode.brinolin.fishing.FishingScene;

/**
 * Task callback whose behaviour is picked by type; types other than 0, 1 and 2 only switch off the
 * press effect on start.
 */
public final class FishingCallback implements TaskCallback {
    public final int type;
    public final FishingScene scene;
    public FishingCallback(FishingScene scene, int type) {
        this.type = type;
        this.scene = scene;
    }

    @Override
    public final void onFinished(EventContext context, Object data) {
        // Once the modifier has run (the bite's window passed untapped: type 0, a lost fish; the
        // knob's blink over: type 2 clears pendingStop). Every other type returns early from its case.
        switch (this.type) {
            default:
                this.scene.pressEffect.visible = false;
                return;
            case 0:
                FishingScene.showQteResult(this.scene, 2);
                return;
            case 1:
                this.scene.canReel = true;
                return;
            case 2:
                break;
        }
        this.scene.pendingStop.set(false);
    }

    @Override
    public final void onStarted(EventContext context, Object data) {
        // Only type 2 does anything at the start, playing the critical hit sound as the knob's
        // blink begins.
        switch (this.type) {
            default:
                return;
            case 0:
                return;
            case 1:
                return;
            case 2:
                break;
        }
        this.scene.criticalHitSound.play();
    }
}
