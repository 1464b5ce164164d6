/*
 * Listens to a FadeOverlay's animations and picks its behaviour by mode. In mode 0, which showAt
 * uses, starting plays the pool's soundA and shows the bottom sprite. Finishing shows the top
 * sprite at scale 1.5 and runs a 2 s sineIn ScaleEffect on it with a CallbackDispatcher tagged 8.
 * Any other mode shows the top sprite on start, and on finish runs a 0.6 s sineOut ScaleEffect on
 * the bottom sprite, tagged 9.
 */
package app.dialog2;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import context.EventContext;
import entity.Entity;
import entity.EventData;
import app.event.util.EasingFunction;
import modifier.ScaleEffect;
import modifier.TaskCallback;
import app.stage.CallbackDispatcher;

public final class FadeCallback implements TaskCallback {
    public final int mode;
    public final FadeOverlay owner;
    public final ActionListener assets;

    public FadeCallback(FadeOverlay overlay, ActionListener context, int mode) {
        this.mode = mode;
        this.owner = overlay;
        this.assets = context;
    }

    @Override
    public final void onStarted(EventContext context, Object data) {
        switch (this.mode) {
            case 0:
                // data must be an EventData or null, or this cast throws a ClassCastException; the
                // same holds in every branch.
                EventData eventData = (EventData) data;
                this.owner.factory.soundA.play();
                this.owner.bottomOverlay.visible = true;
                return;
            default:
                EventData eventData2 = (EventData) data;
                this.owner.topOverlay.visible = true;
                return;
        }
    }

    @Override
    public final void onFinished(EventContext context, Object data) {
        switch (this.mode) {
            case 0:
                EventData eventData = (EventData) data;
                Entity topOverlay = this.owner.topOverlay;
                topOverlay.visible = true;
                topOverlay.setScale(1.5f);
                // This callback object is passed into the new dispatcher along with the tag, so
                // the chained animation refers back to it.
                this.owner.topOverlay.registerEntityModifier(new ScaleEffect(2.0f, new CallbackDispatcher(this, 8), EasingFunction.sineIn(), 1));
                return;
            default:
                EventData eventData2 = (EventData) data;
                this.owner.bottomOverlay.registerEntityModifier(new ScaleEffect(0.6f, new CallbackDispatcher(this, 9), EasingFunction.sineOut(), 1));
                return;
        }
    }
}
