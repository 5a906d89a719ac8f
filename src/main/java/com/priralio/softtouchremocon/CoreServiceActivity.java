package com.priralio.softtouchremocon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

/**
 * An activity bound to the core service for as long as it lives.
 */
public abstract class CoreServiceActivity extends Activity {

	public static CoreService coreService;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			coreService = ((CoreService.LocalBinder) binder).getService();
			onServiceAvailable(coreService);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The service is shared by every screen and lives in this process, so it stays set.
			onServiceDisconnecting(coreService);
		}
	};

	public static KeyStoreManager getKeyStoreManager() {
		return coreService.keyStoreManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent(this, CoreService.class), connection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		if (coreService != null) {
			onServiceDisconnecting(coreService);
		}
		unbindService(connection);
		super.onDestroy();
	}

	protected abstract void onServiceAvailable(CoreService service);

	protected abstract void onServiceDisconnecting(CoreService service);
}
