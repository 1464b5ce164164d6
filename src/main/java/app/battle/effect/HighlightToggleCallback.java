/*
 * Task callback that marks a pair of FlutterEchoEffect sprites active while a task runs: onStarted
 * sets both active flags to true and onFinished sets them to false. Mode 0 drives leftSprite and
 * rightSprite, and every other mode drives leftSpark and rightSpark. In each case the optional
 * listener hears onStart or onComplete before the flags change.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;

public final class HighlightToggleCallback implements TaskCallback {
    public final FlutterEchoEffect owner;
    public final int mode;
    public final ActionListener listener;

    public HighlightToggleCallback(FlutterEchoEffect owner, ActionListener listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        // The listener is notified before the flags are cleared, so its onComplete still sees the
        // pair active.
        switch (mode) {
            case 0: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) listener.onComplete();
                FlutterEchoEffect owner = this.owner;
                owner.leftSprite.active = false;
                owner.rightSprite.active = false;
                break;
            }
            // Any mode other than 0 lands here, so a new mode value toggles the spark pair unless
            // a case is added for it.
            default: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) listener.onComplete();
                FlutterEchoEffect owner = this.owner;
                owner.leftSpark.active = false;
                owner.rightSpark.active = false;
                break;
            }
        }

    }
    @Override
    public final void onStarted(EventContext eventContext, Object eventData) {
        switch (mode) {
            case 0: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) listener.onStart();
                FlutterEchoEffect owner = this.owner;
                owner.leftSprite.active = true;
                owner.rightSprite.active = true;
                break;
            }
            default: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) listener.onStart();
                FlutterEchoEffect owner = this.owner;
                owner.leftSpark.active = true;
                owner.rightSpark.active = true;
                break;
            }
        }

    }
}
