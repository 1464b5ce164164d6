package app.dialog;

/**
 * Holds the dialog box whose onCreate app.dialog.EventCallback's default kind runs once the box's
 * opening modifier ends.
 */
public class DialogBoxHolder {
    public final Object dialogBox;

    public DialogBoxHolder(final Object dialogBox) {
        this.dialogBox = dialogBox;
    }
}
