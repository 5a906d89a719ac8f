package com.priralio.softtouchremocon;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.anymote.Key;

/**
 * Passes what is typed on the phone to the box: characters as text, other keys (delete, arrows)
 * as key events, and shows the typed characters.
 */
public final class TextInputHandler {

	private final CommandSender sender;
	private TextView display;

	public TextInputHandler(Context context, CommandSender sender) {
		this.sender = sender;
	}

	public void setDisplay(TextView display) {
		this.display = display;
	}

	/** Returns whether the event was taken: a character (sent on key down) or a key the box knows. */
	public boolean handleKey(KeyEvent event) {
		if (event.getUnicodeChar() != 0) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				handleChar((char) event.getUnicodeChar());
			}
			return true;
		}
		Key.Code code = codeOf(event.getKeyCode());
		if (code == null) {
			return false;
		}
		sender.key(code, event.getAction() == KeyEvent.ACTION_DOWN ? Key.Action.DOWN : Key.Action.UP);
		return true;
	}

	public void handleChar(char c) {
		sender.string(String.valueOf(c));
		if (display != null) {
			display.append(String.valueOf(c));
		}
	}

	/** The box's key of the same name as the Android key code, or null. */
	private static Key.Code codeOf(int keyCode) {
		for (Key.Code code : Key.Code.values()) {
			try {
				if (KeyEvent.class.getField(code.name()).getInt(null) == keyCode) {
					return code;
				}
			} catch (ReflectiveOperationException e) {
				// not an Android key code
			}
		}
		return null;
	}
}
