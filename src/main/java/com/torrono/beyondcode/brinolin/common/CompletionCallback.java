/*
 * Listener that holds a ChoiceDialog, a digit and a mode. onStart does nothing for any mode, and
 * onComplete, whatever the mode, calls ChoiceDialog.showOption with the stored dialog and digit.
 */
package com.torrono.beyondcode.brinolin.common;

public final class CompletionCallback implements ActionListener {
    // Variables
    public final ChoiceDialog rolodex;
    public final int mode;
    public final int digit;

    // Constructor
    public CompletionCallback(final ChoiceDialog rolodex, final int digit, final int mode) {
        this.mode = mode;
        this.rolodex = rolodex;
        this.digit = digit;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
            case 1: {
                break;
            }
        }
    }

    // Actions
    @Override
    public void onComplete() {
        // Case 0 shares the default branch, so mode never changes the result.
        switch (mode) {
            case 0:
            default: {
                ChoiceDialog.showOption(rolodex, digit);
                break;
            }
        }
    }
}
