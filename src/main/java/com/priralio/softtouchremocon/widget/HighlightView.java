package com.priralio.softtouchremocon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's highlight surface. No layout places one, so getHighlightView() gives null.
 */
public class HighlightView extends View {

	public HighlightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
