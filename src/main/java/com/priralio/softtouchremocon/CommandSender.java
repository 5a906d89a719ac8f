package com.priralio.softtouchremocon;

import com.google.anymote.Key;

/**
 * Sends remote commands, one text line each, over the connection that the core service holds to
 * the box. Nothing is sent while there is no connection.
 */
public final class CommandSender {

	public void key(Key.Code code, Key.Action action) {
		send("key " + action + " " + code);
	}

	/** A whole key press: DOWN, then UP. */
	public void keyPress(Key.Code code) {
		key(code, Key.Action.DOWN);
		key(code, Key.Action.UP);
	}

	public void string(String text) {
		send("string " + text);
	}

	public void flingUrl(String url) {
		send("fling " + url);
	}

	public void moveRelative(int dx, int dy) {
		send("move " + dx + " " + dy);
	}

	private void send(String command) {
		CoreService service = CoreServiceActivity.coreService;
		if (service != null) {
			service.send(command);
		}
	}
}
