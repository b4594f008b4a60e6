package com.brabelor.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

/**
 * This utility manage most of the general method like dialog box display,
 * progress dialog display, toast display, Alert dialog display
 * 
 */
public class Utilities {

	
	/**
	 * One alert dialog and one progress dialog are kept per instance. Every show method reuses the
	 * same alert, so a new message replaces the one on screen.
	 */
	AlertDialog alertDialog;
	ProgressDialog pgdialog;

	Context mContext;
	
	/**
	 * Both dialogs are built from ctxt here, so they belong to that context's window.
	 */
	public Utilities(Context ctxt) {
		mContext = ctxt;
		pgdialog = new ProgressDialog(mContext);
		alertDialog = new AlertDialog.Builder(mContext).create();

	}
	
	
	
	/**
	 * Set Hide ProgressDialog when you want to hide progressDialog frequently
	 * with condition
	 */
	public void hideProgressDialog() {
		// Exceptions are printed and swallowed, so callers can hide the dialog without checking
		// its state.
		try {
			if (pgdialog.isShowing()) {
				pgdialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Check Space Available On SDCard or not
	 * 
	 * @return boolean value depend on Space available on SDCard
	 */
	public boolean isFreeSpaceAvailableOnSDCard() {
		try {

			StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			// Both factors are cast to double before multiplying, which avoids int overflow. For
			// example, 2,000,000 blocks of 4096 bytes is 8,192,000,000, well past
			// Integer.MAX_VALUE.
			double sdAvailSize = (double) stat.getAvailableBlocks()
					* (double) stat.getBlockSize();
			// 1048576 is 1024 * 1024 bytes per megabyte. For example, 5,242,880 bytes gives 5.0,
			// which passes the check below.
			double megAvailable = sdAvailSize / 1048576;

			// The threshold is inclusive: exactly 5 MB free counts as enough.
			if (megAvailable >= 5) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			// Any failure to read storage stats counts as no space available.
			return false;
		}
	}
	
	/**
	 * Get internet connection status..
	 * 
	 * @param context
	 *            - Context of Active class
	 * @return true or false accordingly connection available or not
	 */
	public boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo() is null when there is no active network. All three checks
			// must hold before the device counts as online.
			if (cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Check SDCard available or not
	 * 
	 * @return boolean value accordingly SDCard available or not
	 */
	public boolean isSDCardAvailable() {
		try {
			// This creates the "/Android" directory as a side effect. The mkdirs() result is
			// ignored and existence alone decides, so a directory that already exists also returns
			// true.
			File file = new File(
					Environment.getExternalStorageDirectory().toString()
							+ "/Android");
			file.mkdirs();
			return file.exists();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Show alert dialog box with an OK button that dismisses it
	 * 
	 * @param strMessage
	 *            - message should be displayed in alert box
	 * @param context
	 *            - Context of Active class
	 * @return AlertDialog which shows User the message being
	 *         notification/alert
	 */
	public AlertDialog showAlertDialog(String strMessage, final Context context) {
		try {
			hideProgressDialog();
			if (alertDialog != null) {
				// The previous alert is closed before it is reused, so the new message and button
				// replace the old ones.
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(strMessage);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								dialog.dismiss();
								dialog.cancel();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}

	/**
	 * Show dialog with an OK button that dismisses it
	 * 
	 * @param strMessage
	 *            - message should be displayed in alert box
	 * @param context
	 *            - Context of Active class
	 * @return AlertDialog which shows User the message being
	 *         notification/alert
	 */
	public AlertDialog showDialog(String strMessage, final Context context) {
		try {
			hideProgressDialog();
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(strMessage);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
					new DialogDismissListener());
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}
	
	
	/**
	 * Unlike showDialog, this does not close the current alert first. If no alert exists, a new
	 * one is built from mContext.
	 */
	public AlertDialog showFinishingDialog(String strMessage,
			final Activity context) {
		try {
			hideProgressDialog();

			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(mContext).create();
			}
			alertDialog.setMessage(strMessage);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
					new FinishDialogListener());
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;
	}
	
	
	/**
	 * Shows the network error toast in the middle of the screen
	 * 
	 */
	public void showNetworkErrotToast(Context context) {
		try {
			// The toast uses mContext rather than the argument, so it goes through the context
			// from the constructor or the last showProgressDialog call.
			Toast toast = Toast.makeText(mContext,
					AppConstants.NetworkErrorMessage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Show progress dialog box with indeterminate progress bar to tell
	 * responsiveness of user interface element
	 * 
	 * @param context
	 *            - Context of Active class
	 */
	public void showProgressDialog(Context context) {
		try {

			if (pgdialog != null) {
				if (pgdialog.isShowing()) {
					pgdialog.dismiss();
				}
			}
			if (pgdialog == null || !pgdialog.isShowing()) {
				pgdialog = ProgressDialog.show(context, "",
						"Please wait...", true);
			}
			// The user cannot close it with back or an outside touch; only hideProgressDialog
			// closes it.
			pgdialog.setCancelable(false);
			pgdialog.setCanceledOnTouchOutside(false);
			// Later calls that use mContext, such as the network toast and the finishing dialog,
			// go through this context.
			mContext = context;


		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Show toast in the middle of active class screen
	 * 
	 * @param context
	 * @param strMessage
	 *            - String message should be displayed on active screen
	 */
	public void showToast(Context context, String strMessage) {
		try {
			Toast toast = Toast.makeText(context, strMessage,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
