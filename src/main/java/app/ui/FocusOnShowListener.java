/*
 * When a dialog is shown, gives focus to the TextInputDialog's text field and asks the input
 * method, through the dialog's activity, to show the soft keyboard for it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
	public final EditText input;
	public final TextInputDialog dialog;
	public FocusOnShowListener(TextInputDialog dialog, EditText input) {
		this.dialog = dialog;
		this.input = input;
	}
		
	@Override
	public final void onShow(DialogInterface dialog) {
		final TextInputDialog dialogBox = this.dialog;
		EditText input = this.input;
		// Focus comes first so that the keyboard request targets this field.
		input.requestFocus();
    	InputMethodManager m = (InputMethodManager)dialogBox.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	m.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
