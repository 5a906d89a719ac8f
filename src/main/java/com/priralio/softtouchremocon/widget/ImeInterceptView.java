/*
 * A view that reports itself as a text editor so that the soft keyboard attaches to it. It passes
 * input on to an Interceptor and keeps no text of its own. Committed text goes to onSymbol() one
 * character at a time, and key events go to onKeyEvent() before normal view handling.
 */
package com.priralio.softtouchremocon.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * A focusable view that takes the soft keyboard and hands what is typed to its interceptor:
 * committed text one character at a time, and key events.
 */
public class ImeInterceptView extends View {

	public interface Interceptor {
		boolean onKeyEvent(KeyEvent event);

		boolean onSymbol(char c);
	}

	private Interceptor interceptor;

	public ImeInterceptView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterceptor(Interceptor interceptor) {
		this.interceptor = interceptor;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
		return new BaseInputConnection(this, false) {
			@Override
			public boolean commitText(CharSequence text, int newCursorPosition) {
				for (int i = 0; i < text.length(); i++) {
					if (interceptor != null) {
						interceptor.onSymbol(text.charAt(i));
					}
				}
				// Returns true even when no interceptor is set, so the keyboard treats the text as
				// taken. The return values of onSymbol() are ignored.
				return true;
			}
		};
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Events that the interceptor declines, and all events while none is set, fall through to
		// normal View handling.
		return (interceptor != null && interceptor.onKeyEvent(event)) || super.dispatchKeyEvent(event);
	}
}
