/*
 * Shows a keyboard screen where a focused intercepting view passes typed keys and symbols to a
 * TextInputHandler that works on the activity's commands. Touches on the same view go to a
 * TouchHandler in multitouch pointer mode. Back, Enter or a trackball press closes the screen, and
 * Enter first runs the ENTER action. Search runs the NAVBAR action.
 */
package com.priralio.softtouchremocon;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.priralio.softtouchremocon.util.Action;
import com.priralio.softtouchremocon.widget.ImeInterceptView;

/**
 * Displays an on-screen keyboard which passed through to the device via the
 * connection.
 * 
 */
public final class KeyboardActivity extends BaseActivity {

	/**
	 * A field initializer, so getCommands is evaluated when the activity is constructed, before
	 * onCreate.
	 */
	private final TextInputHandler textInputHandler = new TextInputHandler(
			this, getCommands());
	private ImeInterceptView view;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.keyboard);

		view = (ImeInterceptView) findViewById(R.id.keyboard);
		view.requestFocus();
		view.setInterceptor(new ImeInterceptView.Interceptor() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public boolean onKeyEvent(KeyEvent event) {
				onUserInteraction();

				// Only the ACTION_DOWN of Back, Search and Enter is handled here; their other
				// actions and every other key fall through to handleKey.
				switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN:
					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_BACK:
						finish();
						return true;
					case KeyEvent.KEYCODE_SEARCH:
						Action.NAVBAR.execute(getCommands());
						return true;
					case KeyEvent.KEYCODE_ENTER:
						Action.ENTER.execute(getCommands());
						finish();
						return true;
					}
				}

				return textInputHandler.handleKey(event);
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public boolean onSymbol(char c) {
				onUserInteraction();

				textInputHandler.handleChar(c);

				return false;
			}
		});
		// Gives the handler a TextView in which to show the characters typed.
		textInputHandler.setDisplay((TextView) findViewById(R.id.text_feedback_chars));
		new TouchHandler(view, TouchHandler.Mode.POINTER_MULTITOUCH, getCommands());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
		}
		return super.onTrackballEvent(event);
	}
}
