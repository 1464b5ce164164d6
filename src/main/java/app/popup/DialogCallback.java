package app.popup;

import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer step of the battle result dialog (dialog, kind). Kind 26: 1.5 s after "take all" the
 * dialog closes when no item is left; otherwise its slots are refreshed, the sack-full message is
 * shown and the dialog takes input again.
 */
public final class DialogCallback implements DrawAction {
    public final BattleResultDialog dialog;
    public final int kind;

    public DialogCallback(final BattleResultDialog dialog, final int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (BattleResultDialog.hasNoItems()) {
            this.dialog.hide();
        } else {
            this.dialog.refreshItemSlots();
            this.dialog.showSackFullMessage();
            this.dialog.setBusy(false);
        }
    }
}
