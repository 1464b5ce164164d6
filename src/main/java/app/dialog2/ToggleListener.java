/*
 * Reveals part of a ChoiceDialog when an animation starts: mode 0 shows its divider and any other
 * mode its title text. Finishing does nothing.
 */
package app.dialog2;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class ToggleListener implements TaskCallback {
    public final int mode;
    public final ChoiceDialog target;

    /**
     * The dialog comes first and the mode second, the reverse of the field order.
     */
    public ToggleListener(ChoiceDialog dialog, int id) {
        this.mode = id;
        this.target = dialog;
    }

    @Override
    public final void onStarted(EventContext context, Object data) {
        switch (this.mode) {
            case 0:
                EventData eventData = (EventData) data;
                this.target.divider.visible = true;
                return;
            default:
                EventData eventData2 = (EventData) data;
                this.target.titleText.visible = true;
                return;
        }
    }

    @Override
    public final void onFinished(EventContext context, Object data) {
        switch (this.mode) {
            case 0:
                EventData eventData = (EventData) data;
                return;
            default:
                EventData eventData2 = (EventData) data;
                return;
        }
    }
}
