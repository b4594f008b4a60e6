/*
 * Click handler that closes the dialog it belongs to, dismissing and then cancelling it.
 */
package com.brabelor.utilities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
	}
}
