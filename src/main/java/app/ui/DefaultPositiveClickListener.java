/*
 * Handles a dialog button click by reading TextInputDialog's default positive-button label into a
 * local.
 */
package app.ui;

import android.content.DialogInterface;

public final class DefaultPositiveClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface d, int id) {
		final String positiveText = TextInputDialog.DEFAULT_POSITIVE_TEXT;
	}
}
