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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsTheRemoteWithItsPagesAndExtras() throws Exception {
		Host.setUp(false, "aa:bb:cc:dd:ee:ff");
		MainActivity main = Host.start(new Intent().putExtra("VIEW_TYPE", "2").putExtra("HOST", "tv"));
		assertEquals("2", main.getIntent().getStringExtra("VIEW_TYPE"));
		assertEquals("tv", main.getIntent().getStringExtra("HOST"));

		assertEquals(3, MainActivity.vp_main.getAdapter().getCount());
		assertEquals(1, MainActivity.vp_main.getCurrentItem());
		main.findViewById(R.id.flick_right_btn).performClick();
		Host.idle();
		assertEquals(2, MainActivity.vp_main.getCurrentItem());
		assertEquals(R.drawable.remote_title_s_sel, shadowOf(main.findViewById(R.id.page2_stat).getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.flick_right_btn).getVisibility());

		// Wi-Fi off: a notice, and nothing connects
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("안내", shadowOf(notice).getTitle());
		assertNull(CoreService.target);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void isAliveTellsAnsweringAddresses() {
		assertTrue(new IsAliveTest(new byte[] { 127, 0, 0, 1 }).isAlived());
		assertFalse(new IsAliveTest(new byte[5]).isAlived());
	}
}
