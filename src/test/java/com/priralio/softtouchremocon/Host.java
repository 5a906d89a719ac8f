package com.priralio.softtouchremocon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import settopbox.SetTopBox;

/**
 * Runs the app as its host does, under Robolectric: the phone's Wi-Fi on loopback, the core
 * service bound, the box stand-in listening on this machine, and each activity that the app
 * starts created in turn.
 */
final class Host {

	static SetTopBox box;
	/** The controller of the activity that next() created last. */
	static ActivityController<? extends Activity> created;

	static void setUp(boolean wifi, String mac) throws Exception {
		box = SetTopBox.start();
		box.commands.clear();
		box.textCommands.clear();
		box.code = null;
		box.hung = false;
		MainActivity.isRequest = 0;
		NopairingMenualActivity.pairing = null;
		NopairingMenualActivity.iPairingFailed = 1;
		CoreService.target = null;
		BaseActivity.m_StartStatus = BaseActivity.startStatus.ONSTART;

		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifiManager = app.getSystemService(WifiManager.class);
		wifiManager.setWifiEnabled(wifi);
		WifiInfo info = ShadowWifiInfo.newInstance();
		if (wifi) {
			shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
		}
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifiManager).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0100007f;
		dhcp.netmask = 0x00ffffff;
		shadowOf(wifiManager).setDhcpInfo(dhcp);
		// the box's usual subnets point at this machine
		app.getSharedPreferences("settings", Activity.MODE_PRIVATE).edit().putString("scan_subnets", "127.0.0").commit();

		CoreService service = Robolectric.setupService(CoreService.class);
		Intent bind = new Intent(app, CoreService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, CoreService.class), service.onBind(bind));
	}

	/** Starts the launcher activity with the given intent and returns the remote it opens. */
	static MainActivity start(Intent launch) {
		Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
		assertTrue(startup.isFinishing());
		MainActivity main = (MainActivity) next(startup);
		idle();
		return main;
	}

	/** Creates the activity that the given one started last. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		created = controller(intent).setup();
		return created.get();
	}

	static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the pairing screen that the remote started. */
	static ActivityController<? extends Activity> pairingScreen(MainActivity main) {
		waitFor("the pairing screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		return controller(shadowOf(main).getNextStartedActivity()).setup();
	}

	/** The pairing button of the listed box with this name, once it is listed. */
	static View rowButton(Activity screen, String name) {
		ListView list = screen.findViewById(R.id.settoplistview);
		View[] button = new View[1];
		waitFor("a box named " + name, () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (name.equals(((TextView) row.findViewById(R.id.settop_name)).getText().toString())) {
					button[0] = row.findViewById(R.id.settoppairing_btn);
					return true;
				}
			}
			return false;
		});
		return button[0];
	}

	/** Taps the box's pairing button and waits for the code field that the refusal opens. */
	static void requestPairing(Activity screen) {
		touch(rowButton(screen, SetTopBox.NAME), MotionEvent.ACTION_DOWN);
		waitFor("the code field", () -> screen.findViewById(R.id.settoppairing_layout).getVisibility() == View.VISIBLE && box.code != null);
	}

	static void enterCode(Activity screen, String code) {
		((EditText) screen.findViewById(R.id.pairing_code_edit)).setText(code);
		screen.findViewById(R.id.confirmbtn).performClick();
		idle();
	}

	/** Starts the app with no saved box, pairs with the box stand-in and waits until connected. */
	static MainActivity connected() {
		MainActivity main = start(new Intent());
		ActivityController<? extends Activity> screen = pairingScreen(main);
		requestPairing(screen.get());
		enterCode(screen.get(), box.code);
		waitFor("the connection", () -> main.connectionStatus);
		waitFor("the pairing screen to close", () -> screen.get().isFinishing());
		screen.destroy();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		idle();
	}
}
