package com.priralio.softtouchremocon.util;

import com.google.anymote.Key;
import com.priralio.softtouchremocon.CommandSender;

/**
 * Navigation actions of the remote, each one key press on the box.
 */
public enum Action {
	BACK(Key.Code.KEYCODE_BACK),
	HOME(Key.Code.KEYCODE_HOME),
	NAVBAR(Key.Code.KEYCODE_SEARCH),
	ENTER(Key.Code.KEYCODE_ENTER);

	private final Key.Code code;

	Action(Key.Code code) {
		this.code = code;
	}

	public void execute(CommandSender sender) {
		sender.keyPress(code);
	}
}
