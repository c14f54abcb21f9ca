/*
 * Shows and hides an indeterminate, cancelable progress dialog with no title.
 */
package com.dj.tools.utils.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DJ_ProgressUtil {

	public static ProgressDialog showByString(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(context, null, msg, true, true, cancelListener);
	}

	public static void dismiss(ProgressDialog progress) {
		// Null-safe and repeatable: a dialog that was never created or is already dismissed is
		// left alone.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
