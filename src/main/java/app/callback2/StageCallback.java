/*
 * Task callback bound to the grave mausoleum stage, with behaviour chosen by mode. Mode 0 calls
 * the stage's playCyclopsIdle once the task finishes. Any other mode, as its task starts, rewinds
 * the stage's gate to frame 0 and plays the stage's gate-close sound.
 */
package app.callback2;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class StageCallback
        implements TaskCallback {
    public final int mode;

    public final GraveMausoleumStage owner;

    public StageCallback(GraveMausoleumStage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        EventData data;
        switch (this.mode) {
            case 0:
                data = (EventData) eventData;
                this.owner.playCyclopsIdle();
                return;
        }
        // Outside mode 0 the finish handler only performs the unused cast, which still rejects a
        // non-EventData argument.
        data = (EventData) eventData;
    }

    @Override
    public final void onStarted(EventContext eventContext, Object callbackArg) {
        EventData data;
        switch (this.mode) {
            case 0:
                data = (EventData) callbackArg;
                return;
        }
        data = (EventData) callbackArg;
        GraveMausoleumStage stage =
                this.owner;
        // These fields are written on the owner stage directly, so the stage must have created
        // gate and gateCloseSound before this task starts.
        stage.gate.currentFrameIndex = 0;
        stage.gateCloseSound.play();
    }
}
