package task;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;

/**
 * Work a choice dialog posts to the engine's update thread. Kind 13 (ChoiceDialog.updateLayout,
 * the dialog being taken down): its chosen-option frame stops being shown. The tree does not show
 * more for it: the dialog itself recycles its hit areas and the frame right after posting this.
 */
public final class ChoiceRefreshTask implements Runnable {
    public final ChoiceDialog dialog;
    public final int kind;

    public ChoiceRefreshTask(final ChoiceDialog dialog, final int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 13 && this.dialog.touchArea != null) {
            this.dialog.touchArea.visible = false;
        }
    }
}
