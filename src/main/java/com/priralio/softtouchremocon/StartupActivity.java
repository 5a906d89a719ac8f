package com.priralio.softtouchremocon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher, and the target of the one-touch start: opens the remote with the extras it was
 * given (VIEW_TYPE, STB_MAC, STB_IP, HOST) and closes.
 */
public class StartupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
		finish();
	}
}
