/*
 * Click handler that dismisses and then cancels the dialog whose button was pressed.
 */
package com.brabelor.utilities;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
	}
}
