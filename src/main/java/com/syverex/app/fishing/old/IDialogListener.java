/*
 * Callbacks for a dialog being shown and being cancelled.
 */
package com.syverex.app.fishing.old;

public interface IDialogListener {
	public void onDialogShow();
	public void onDialogCancel();
}
