/*
 * Robolectric tests of starting the remote: its pages and intent extras, the notice when Wi-Fi is
 * off, the usage ping sent at start, and IsAliveTest's reachability check. pingOnStart routes the
 * app's HTTP through a local socket that acts as a proxy, so it can read the request line the app
 * sends.
 */
package com.priralio.softtouchremocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsTheRemoteWithItsPagesAndExtras() throws Exception {
		Host.setUp(false, "aa:bb:cc:dd:ee:ff");
		// setUp gets false as its first argument, and the test later expects the Wi-Fi-off notice.
		MainActivity main = Host.start(new Intent().putExtra("VIEW_TYPE", "2").putExtra("HOST", "tv"));
		assertEquals("2", main.getIntent().getStringExtra("VIEW_TYPE"));
		assertEquals("tv", main.getIntent().getStringExtra("HOST"));

		assertEquals(3, MainActivity.vp_main.getAdapter().getCount());
		// The pager has three pages and opens on the middle one, index 1.
		assertEquals(1, MainActivity.vp_main.getCurrentItem());
		main.findViewById(R.id.flick_right_btn).performClick();
		Host.idle();
		assertEquals(2, MainActivity.vp_main.getCurrentItem());
		assertEquals(R.drawable.remote_title_s_sel, shadowOf(main.findViewById(R.id.page2_stat).getBackground()).getCreatedFromResId());
		// A right flick reaches index 2, the last page, so the right flick button is hidden.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.flick_right_btn).getVisibility());

		// Wi-Fi off: a notice, and nothing connects
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("안내", shadowOf(notice).getTitle());
		assertNull(CoreService.target);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** The request line that reaches a proxy on this machine while the app starts, or null. */
	private static String pingOnStart(String mac) throws Exception {
		// Port 0 takes any free port, and the 3000 ms timeout makes accept end with
		// SocketTimeoutException, giving null when nothing arrives.
		try (ServerSocket proxy = new ServerSocket(0)) {
			proxy.setSoTimeout(3000);
			// Through a proxy, the request line carries the absolute URL, so the test can read the
			// whole query string.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			Host.setUp(false, mac);
			Host.start(new Intent());
			try (Socket request = proxy.accept()) {
				return new BufferedReader(new InputStreamReader(request.getInputStream())).readLine();
			} catch (SocketTimeoutException e) {
				return null;
			}
		} finally {
			// The properties are cleared even on failure, so later tests do not go through the
			// closed proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void usagePingCarriesTheWifiMac() throws Exception {
		// The MAC "aa:bb:cc:dd:ee:ff" is sent without colons in groups of four, "aabb.ccdd.eeff".
		// A MAC one digit short makes the app send no ping within the 3 s.
		assertEquals("GET http://metrics.example/stat.tiff?gbn=24&seq=remote_tvg&sid=aabb.ccdd.eeff HTTP/1.1", pingOnStart("aa:bb:cc:dd:ee:ff"));
		assertNull(pingOnStart("aa:bb:cc:dd:ee:f"));
	}

	@Test
	public void isAliveTellsAnsweringAddresses() {
		assertTrue(new IsAliveTest(new byte[] { 127, 0, 0, 1 }).isAlived());
		// A five-byte address is expected to count as not alive.
		assertFalse(new IsAliveTest(new byte[5]).isAlived());
	}
}
