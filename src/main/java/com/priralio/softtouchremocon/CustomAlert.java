package com.priralio.softtouchremocon;

import android.app.AlertDialog;
import android.view.View;

/**
 * A notice with a title, a message and one button that closes it, shown over the screen that
 * holds the given view.
 */
public final class CustomAlert {

	public static void alertWin(View view, String title, String message, String button) {
		new AlertDialog.Builder(view.getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, null)
				.show();
	}
}
