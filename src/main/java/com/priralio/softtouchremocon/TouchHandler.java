/*
 * Drives the box's pointer from touches on one view, and registers itself as that view's touch
 * listener. Once a finger has travelled past the touch slop, it sends relative moves. A touch that
 * ends without a move sends a mouse-button press.
 */
package com.priralio.softtouchremocon;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.anymote.Key;

/**
 * Turns touches on a pad view into pointer commands: a finger's moves move the box's pointer,
 * and a tap without a move clicks.
 */
public final class TouchHandler implements View.OnTouchListener {

	public enum Mode {
		POINTER_MULTITOUCH
	}

	private final CommandSender sender;
	private final int touchSlop;
	private float lastX;
	private float lastY;
	private boolean moved;

	public TouchHandler(View view, Mode mode, CommandSender sender) {
		this.sender = sender;
		touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = Math.round(event.getX() - lastX);
			int dy = Math.round(event.getY() - lastY);
			// The slop is checked only until the first move. With a slop of 8, a first step of 5
			// px is held back, but once moved is set, even a 1 px step is sent.
			if ((dx != 0 || dy != 0) && (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
				moved = true;
				sender.moveRelative(dx, dy);
				// Only the rounded amount that was sent is added, so the fraction left over
				// carries into the next move.
				lastX += dx;
				lastY += dy;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				sender.keyPress(Key.Code.BTN_MOUSE);
			}
			break;
		}
		return true;
	}
}
