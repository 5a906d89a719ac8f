/*
 * Robolectric tests of finding and pairing with the set-top box: listing the addresses that
 * answer, a query that gets no reply, pairing with the code the box shows, refusing wrong, empty
 * and cancelled codes, and starting over after a pairing that cannot reach the box. Each test runs
 * after setUp calls Host.setUp. Several tests read static state such as
 * NopairingMenualActivity.pairing and m_itemArrayList after a Host.waitFor, because the screens
 * fill it on other threads.
 */
package com.priralio.softtouchremocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Collections;

import settopbox.SetTopBox;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp(true, "aa:bb:cc:dd:ee:ff");
	}

	@Test
	public void listsEachAnsweringAddressOnce() {
		MainActivity main = Host.start(new Intent());
		Activity screen = Host.pairingScreen(main).get();
		Host.rowButton(screen, SetTopBox.NAME); // the broadcast answer, from 127.0.0.1
		Host.rowButton(screen, SetTopBox.MAC); // the port-8000 query answers, 127.0.0.21 to .25
		// Six rows means one broadcast answer plus five query answers. The static list must hold
		// the same six, so no address is listed twice.
		Host.waitFor("six rows", () -> ((ListView) screen.findViewById(R.id.settoplistview)).getAdapter().getCount() == 6);
		assertEquals(6, NopairingMenualActivity.m_itemArrayList.size());
	}

	@Test
	public void aBoxThatNeverAnswersEndsTheQuery() throws Exception {
		// With the hung flag set, port 8000 takes the connection and never replies.
		Host.box.hung = true;
		query_stb query = new query_stb("127.0.0.1", query_stb.e_type.e_type_nomal);
		Thread thread = new Thread(query);
		thread.start();
		// The join is bounded at 10 s, so the query thread must end by itself rather than block
		// forever on a reply that never comes.
		thread.join(10000);
		assertFalse(thread.isAlive());
		assertFalse(query.m_b_success);
	}

	@Test
	public void pairsWithTheCodeTheTvShows() throws Exception {
		MainActivity main = Host.connected();
		assertEquals(R.drawable.connect_on, shadowOf(main.findViewById(R.id.connect_stat).getBackground()).getCreatedFromResId());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(new File(main.getFilesDir(), "remote.keystore"))) {
			// The alias checked below is the box certificate's lowercased subject, so "CN=Set-top
			// box" is expected as "box:cn=set-top box".
			keys.load(in, "remote".toCharArray());
		}
		assertTrue(Collections.list(keys.aliases()).contains("box:cn=" + SetTopBox.NAME.toLowerCase()));

		// the next start reconnects without pairing
		MainActivity again = Host.start(new Intent());
		Host.waitFor("the reconnection", () -> again.connectionStatus);
		// No activity started means the saved pairing is used and no pairing screen opens.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void wrongEmptyAndCancelledCodesDoNotPair() {
		MainActivity main = Host.start(new Intent());
		ActivityController<? extends Activity> controller = Host.pairingScreen(main);
		Activity screen = controller.get();
		Host.requestPairing(screen);

		// An empty code keeps the pairing layout open instead of going back to the list.
		Host.enterCode(screen, "");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.settoppairing_layout).getVisibility());

		// The code entered never matches: "0001" when the box shows "0000", otherwise "0000".
		Host.enterCode(screen, Host.box.code.equals("0000") ? "0001" : "0000");
		Host.waitFor("the error dialog", () -> "오류".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.settoplistview_layout).getVisibility());
		assertEquals(R.drawable.connect_off, shadowOf(main.findViewById(R.id.connect_stat).getBackground()).getCreatedFromResId());

		// With no code set, the list button cancels the pending pairing, which must leave pairing
		// null and the phone disconnected.
		Host.box.code = null;
		Host.requestPairing(screen);
		screen.findViewById(R.id.settoplist_btn).performClick();
		Host.idle();
		assertNull(NopairingMenualActivity.pairing);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.settoplistview_layout).getVisibility());
		assertTrue(!main.connectionStatus);
	}

	@Test
	public void aPairingThatCannotReachTheBoxCanStartAgain() {
		MainActivity main = Host.start(new Intent());
		Activity screen = Host.pairingScreen(main).get();
		// nothing listens on port 2; port 8000 is not TLS, so the handshake fails
		for (int port : new int[] { 1, 7999 }) {
			MainActivity.pairing_remote = new RemoteDevice(SetTopBox.NAME, InetAddress.getLoopbackAddress(), port);
			NopairingMenualActivity.startPairing();
			// Each failed attempt must clear pairing and show the list again before the next one
			// starts.
			Host.waitFor("the list again", () -> NopairingMenualActivity.pairing == null
					&& screen.findViewById(R.id.settoplistview_layout).getVisibility() == View.VISIBLE);
		}
		// After both failures, a normal pairing with the shown code still connects.
		Host.requestPairing(screen);
		Host.enterCode(screen, Host.box.code);
		Host.waitFor("the connection", () -> main.connectionStatus);
	}
}
