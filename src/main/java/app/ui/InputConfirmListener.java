/*
 * On a dialog button click, copies the field's text into TextInputDialog.text and shows it in the
 * dialog's inputText label.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputConfirmListener implements DialogInterface.OnClickListener {
	public final EditText input;
	public final TextInputDialog dialog;
	public InputConfirmListener(TextInputDialog dialog, EditText input) {
		this.dialog = dialog;
		this.input = input;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final String text = input.getText().toString();
		this.dialog.text = text;
		this.dialog.inputText.setText(text);
	}
}
