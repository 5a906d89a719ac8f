/*
 * Robolectric tests that run the remote end to end against the SetTopBox server that Host starts.
 * They cover a saved box that refuses, the key buttons, reconnecting after the box drops the
 * connection, the app shortcut lines, and the one-touch start. tap() sends a down and an up touch.
 * expect() waits for the lines and then clears the list, so the next check starts empty.
 */
package com.priralio.softtouchremocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import settopbox.SetTopBox;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

	/**
	 * The prefix that each shortcut line below is expected to begin with.
	 */
	private static final String MACS = "0000.0000.0000|0000.0000.0000|";

	@Before
	public void setUp() throws Exception {
		// Turns Wi-Fi on with this MAC address; setUp also clears the box's recorded lines and
		// resets the app's static state.
		Host.setUp(true, "aa:bb:cc:dd:ee:ff");
	}

	private static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		Host.touch(view, MotionEvent.ACTION_DOWN);
		Host.touch(view, MotionEvent.ACTION_UP);
	}

	private static void expect(List<String> received, String... lines) {
		// Waits for at least as many lines as expected, then requires an exact match, so an extra
		// line that has arrived by then fails the check.
		Host.waitFor(Arrays.toString(lines), () -> received.size() >= lines.length);
		assertEquals(Arrays.asList(lines), received);
		received.clear();
	}

	@Test
	public void aSavedBoxThatRefusesOpensThePairingScreen() {
		// A saved box makes the remote connect at start; its refusal must open the pairing screen
		// instead of a connection.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Activity.MODE_PRIVATE).edit()
				.putString("name", SetTopBox.NAME).putString("address", "127.0.0.2").putInt("port", 9551).commit();
		MainActivity main = Host.start(new Intent());
		Activity screen = Host.pairingScreen(main).get();
		assertTrue(screen instanceof NopairingMenualActivity);
		assertFalse(main.connectionStatus);

		tap(main, R.id.upBtn);
		// Without a connection the key press is dropped, and nothing reaches the box.
		assertTrue(Host.box.commands.isEmpty());
	}

	@Test
	public void keysReachTheBox() throws Exception {
		MainActivity main = Host.connected();
		Host.box.commands.clear();
		Object[][] keys = { { R.id.upBtn, "DPAD_UP" }, { R.id.leftBtn, "DPAD_LEFT" }, { R.id.rightBtn, "DPAD_RIGHT" },
				{ R.id.downBtn, "DPAD_DOWN" }, { R.id.okBtn, "ENTER" }, { R.id.downVolBtn, "VOLUME_DOWN" },
				{ R.id.upChBtn, "CHANNEL_UP" }, { R.id.downChBtn, "CHANNEL_DOWN" }, { R.id.prev_btn, "MEDIA_REWIND" },
				{ R.id.stop_btn, "MEDIA_STOP" }, { R.id.play_pause_btn, "MEDIA_PLAY_PAUSE" }, { R.id.next_btn, "MEDIA_FAST_FORWARD" },
				{ R.id.num_pad_1, "1" }, { R.id.num_pad_9, "9" }, { R.id.num_pad_10, "0" }, { R.id.num_pad_11, "STAR" },
				{ R.id.num_pad_12, "POUND" }, { R.id.btn_numpad_ok, "ENTER" }, { R.id.smart_btn, "MENU" } };
		for (Object[] key : keys) {
			tap(main, (Integer) key[0]);
			expect(Host.box.commands, "key DOWN KEYCODE_" + key[1], "key UP KEYCODE_" + key[1]);
		}
		Object[][] presses = { { R.id.menu_btn, "HOME" }, { R.id.previous_btn, "BACK" }, { R.id.search_btn, "SEARCH" } };
		for (Object[] press : presses) {
			tap(main, (Integer) press[0]);
			Host.waitFor("the press", () -> Host.box.commands.size() >= 2);
			// The pause lets any later lines arrive before the clear; only the first two are
			// compared.
			Thread.sleep(200);
			assertEquals(Arrays.asList("key DOWN KEYCODE_" + press[1], "key UP KEYCODE_" + press[1]), Host.box.commands.subList(0, 2));
			Host.box.commands.clear();
		}

		main.findViewById(R.id.power_btn).performClick();
		expect(Host.box.commands, "key DOWN KEYCODE_LIVE", "key UP KEYCODE_LIVE");

		// held: DOWN repeats, then one UP
		View volume = main.findViewById(R.id.upVolBtn);
		Host.touch(volume, MotionEvent.ACTION_DOWN);
		// A 900 ms hold lets the button repeat DOWN, and the check below needs at least three
		// lines before the UP.
		Thread.sleep(900);
		Host.touch(volume, MotionEvent.ACTION_UP);
		Host.waitFor("the release", () -> Host.box.commands.contains("key UP KEYCODE_VOLUME_UP"));
		// A repeat that is already running at the release may still send one DOWN after the UP.
		List<String> held = Host.box.commands;
		int up = held.indexOf("key UP KEYCODE_VOLUME_UP");
		// The UP must come at index 3 or later and appear only once, and every line must be a
		// VOLUME_UP key.
		assertTrue(held.toString(), up >= 3 && held.lastIndexOf("key UP KEYCODE_VOLUME_UP") == up);
		assertTrue(held.stream().allMatch(line -> line.startsWith("key ") && line.endsWith(" KEYCODE_VOLUME_UP")));
	}

	@Test
	public void aConnectionThatTheBoxDropsIsMadeAgain() throws Exception {
		MainActivity main = Host.connected();
		List<Integer> posted = new ArrayList<>();
		// Wraps the main screen's handler so that each request's ordinal is recorded before the
		// message is passed on.
		CoreService.SetMainHandler(new Handler(Looper.getMainLooper(), msg -> {
			posted.add(msg.what);
			main.mHandler.handleMessage(msg);
			return true;
		}));
		Host.box.dropPhones();
		Host.waitFor("the reconnect", () -> posted.contains(CoreService.Request.CONNECTED.ordinal()));
		// The first request after the drop must be SET_KEEP_CONNECTED, which the core service
		// posts when the box closes a connection that is still held.
		assertEquals(CoreService.Request.SET_KEEP_CONNECTED.ordinal(), (int) posted.get(0));
		assertTrue(main.connectionStatus);
		Host.box.commands.clear();
		tap(main, R.id.upBtn);
		expect(Host.box.commands, "key DOWN KEYCODE_DPAD_UP", "key UP KEYCODE_DPAD_UP");
	}

	@Test
	public void appShortcutsSendTheirLinesToPort8000() {
		MainActivity main = Host.connected();
		Host.box.textCommands.clear();
		String menu = "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|";
		tap(main, R.id.replay_tv_btn);
		expect(Host.box.textCommands, MACS + menu + "1");
		tap(main, R.id.vod_btn);
		expect(Host.box.textCommands, MACS + menu + "2");
		tap(main, R.id.epg_btn);
		expect(Host.box.textCommands, MACS + "newintent|com.priralio.iptv3.base.epg|com.priralio.iptv3.base.epg.MainActivity");
		tap(main, R.id.appmarket_btn);
		expect(Host.box.textCommands, MACS + "newintentbyaction");
		// The test ends only once main.RecvData holds the box's reply "ok".
		Host.waitFor("the reply", () -> "ok".equals(main.RecvData));
	}

	@Test
	public void oneTouchOpensTheNamedPadOnTheGivenBoxAndKillAppCloses() {
		Host.connected();
		// The one-touch broadcast must lead to StartupActivity being started with these extras.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.priralio.onetouch.action.REMOTE_CONTROL")
				.putExtra("VIEW_TYPE", "4").putExtra("STB_IP", "127.0.0.1").putExtra("STB_MAC", SetTopBox.MAC).putExtra("HOST", "tv"));
		Host.idle();
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Host.start(launch);
		Host.waitFor("the connection", () -> main.connectionStatus);
		assertEquals("127.0.0.1", CoreService.target.getAddress().getHostAddress());
		// VIEW_TYPE "4" must open page 2 of the pager with the keypad shown.
		assertEquals(2, MainActivity.vp_main.getCurrentItem());
		assertEquals(View.VISIBLE, main.findViewById(R.id.keypad_view).getVisibility());

		// Host.created is the remote that start() made, so KILL_APP goes to it and must finish it.
		Host.created.newIntent(new Intent().putExtra("KILL_APP", true));
		assertTrue(main.isFinishing());
	}
}
