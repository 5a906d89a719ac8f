/*
 * Robolectric tests of what the connected remote sends the box from the keypad, the touchpad,
 * voice search, the keyboard screen and shared text. setUp connects and empties the box's command
 * lists. Each check then goes through expect, which waits for the exact lines from port 9551. join
 * builds the expected sequences from the mode chords and single lines.
 */
package com.priralio.softtouchremocon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

	/**
	 * These are the mode chords that the keypad sends before a run of characters of a new kind.
	 * Right Alt with Space switches to Hangul, left Alt with Space to Latin, and right Alt with
	 * Page Up to symbols and digits.
	 */
	private static final String[] HANGUL = { "key DOWN KEYCODE_ALT_RIGHT", "key DOWN KEYCODE_SPACE", "key UP KEYCODE_SPACE", "key UP KEYCODE_ALT_RIGHT" };
	private static final String[] LATIN = { "key DOWN KEYCODE_ALT_LEFT", "key DOWN KEYCODE_SPACE", "key UP KEYCODE_SPACE", "key UP KEYCODE_ALT_LEFT" };
	private static final String[] SYMBOL = { "key DOWN KEYCODE_ALT_RIGHT", "key DOWN KEYCODE_PAGE_UP", "key UP KEYCODE_PAGE_UP", "key UP KEYCODE_ALT_RIGHT" };

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.setUp(true, "aa:bb:cc:dd:ee:ff");
		main = Host.connected();
		// Clearing after the connection keeps the lines sent while connecting out of every
		// expectation.
		Host.box.commands.clear();
		Host.box.textCommands.clear();
	}

	private static void expect(String... lines) {
		// The wait stops once enough lines have arrived, and the check then needs an exact match,
		// so extra lines also fail. Clearing lets the next expect start fresh.
		Host.waitFor(Arrays.toString(lines), () -> Host.box.commands.size() >= lines.length);
		assertEquals(Arrays.asList(lines), Host.box.commands);
		Host.box.commands.clear();
	}

	private static String[] join(Object... parts) {
		List<String> all = new ArrayList<>();
		for (Object part : parts) {
			// Arrays are spread in order and strings are added as one element each. Any other type
			// throws ClassCastException.
			all.addAll(part instanceof String[] ? Arrays.asList((String[]) part) : Arrays.asList((String) part));
		}
		return all.toArray(new String[0]);
	}

	@Test
	public void keypadSendsModeChordsAndKeyStrings() {
		main.findViewById(R.id.flick_right_btn).performClick();
		Host.idle();
		expect(SYMBOL); // the number tab's chord

		main.findViewById(R.id.keypad_tab).performClick();
		EditText box = main.findViewById(R.id.keypad_editbox);
		box.setText("한글 abc 12");
		main.findViewById(R.id.keypad_input_btn).performClick();
		// Each Hangul syllable goes as a string of Latin key letters, 한 as "gks" and 글 as "rmf". A
		// chord is sent only when the kind changes: the space after 글 gets SYMBOL, and a, b and c
		// get LATIN and go one per line. The digits after the last space need no new chord.
		expect(join(HANGUL, "string gks", "string rmf", SYMBOL, "string  ", LATIN, "string a", "string b", "string c",
				SYMBOL, "string  ", "string 1", "string 2"));
		assertEquals("", box.getText().toString());

		box.setText("의");
		main.findViewById(R.id.keypad_input_btn).performClick();
		// A single syllable with a compound vowel is still one string, "dml".
		expect(join(HANGUL, "string dml"));

		main.findViewById(R.id.keypad_del_btn).performClick();
		expect("key DOWN KEYCODE_DEL", "key UP KEYCODE_DEL");
	}

	@Test
	public void touchpadMovesAndClicksWithoutPaging() {
		main.findViewById(R.id.flick_right_btn).performClick();
		Host.idle();
		expect(SYMBOL);
		main.findViewById(R.id.touchpad_tab).performClick();
		View pad = main.findViewById(R.id.touchpad_view);
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 30, 0));
		// The drag from (10,10) to (60,30) is sent as its offset, 50 and 20. A touch with no move
		// becomes a mouse button press and release.
		expect("move 50 20");
		Host.touch(pad, MotionEvent.ACTION_DOWN);
		Host.touch(pad, MotionEvent.ACTION_UP);
		expect("key DOWN BTN_MOUSE", "key UP BTN_MOUSE");

		// a gesture that starts on the pad does not turn the page
		Rect rect = new Rect();
		pad.getHitRect(rect);
		assertFalse(rect.isEmpty());
		// The point is 60 px below the pad's centre. The pager must neither intercept nor handle
		// the gesture and must stay on index 2.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY() + 60, 0);
		assertFalse(MainActivity.vp_main.onInterceptTouchEvent(down));
		assertFalse(MainActivity.vp_main.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, rect.centerY() + 60, 0)));
		assertEquals(2, MainActivity.vp_main.getCurrentItem());
	}

	/** Says the phrase (or fails with the error) to the voice search that the mic opens. */
	private void say(String phrase, int error) {
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.serviceInfo = new ServiceInfo();
		recognizer.serviceInfo.packageName = "speech";
		recognizer.serviceInfo.name = "speech.Recognizer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
		main.findViewById(R.id.mic).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		Activity voice = Robolectric.buildActivity(CustomUIActivity.class, started.intent).setup().get();
		ShadowSpeechRecognizer recognizerShadow = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		assertEquals("ko", recognizerShadow.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		if (phrase != null) {
			Bundle results = new Bundle();
			results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
			recognizerShadow.triggerOnResults(results);
		} else {
			recognizerShadow.triggerOnError(error);
		}
		assertTrue(voice.isFinishing());
		shadowOf(main).receiveResult(started.intent, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
		Host.idle();
	}

	@Test
	public void voiceSearchSendsChannelsKeysAndCommands() throws Exception {
		say("mbc", 0);
		// "mbc" is expected as the keys 1, 1 and then DPAD_CENTER.
		expect("key DOWN KEYCODE_1", "key UP KEYCODE_1", "key DOWN KEYCODE_1", "key UP KEYCODE_1", "key DOWN KEYCODE_DPAD_CENTER", "key UP KEYCODE_DPAD_CENTER");
		say("음소거", 0);
		expect("key DOWN KEYCODE_MUTE", "key UP KEYCODE_MUTE");
		say("편성표", 0);
		// This phrase is sent as one text line on port 8000, not as keys.
		Host.waitFor("the EPG line", () -> Host.box.textCommands.size() == 1);
		assertEquals("0000.0000.0000|0000.0000.0000|newintent|com.priralio.iptv3.base.epg|com.priralio.iptv3.base.epg.MainActivity", Host.box.textCommands.get(0));

		// An unknown phrase and a recognizer error (null phrase) both end in the same failure
		// toast.
		for (String phrase : new String[] { "없는 말", null }) {
			ShadowToast.reset();
			say(phrase, SpeechRecognizer.ERROR_NO_MATCH);
			assertEquals("음성검색에 실패했습니다.", ShadowToast.getTextOfLatestToast());
		}
		// The pause gives any late command time to reach the box before the list is checked for
		// nothing sent.
		Thread.sleep(300);
		assertTrue(Host.box.commands.isEmpty());
	}

	@Test
	public void keyboardScreenSendsWhatIsTyped() {
		Activity keyboard = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
		View view = keyboard.findViewById(R.id.keyboard);
		view.onCreateInputConnection(new EditorInfo()).commitText("가", 1);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		// Committed text goes as a string line. A letter key is sent once as a string for its down
		// and up. DEL sends only its down, while SEARCH sends down and up.
		expect("string 가", "string a", "key DOWN KEYCODE_DEL", "key DOWN KEYCODE_SEARCH", "key UP KEYCODE_SEARCH");
		assertEquals("가a", ((TextView) keyboard.findViewById(R.id.text_feedback_chars)).getText().toString());
		// ENTER is sent as down and up and also closes the keyboard screen.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		expect("key DOWN KEYCODE_ENTER", "key UP KEYCODE_ENTER");
		assertTrue(keyboard.isFinishing());

		Activity again = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
		again.findViewById(R.id.keyboard).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void sharedLinksAreFlungAndOtherTextIsRefused() throws Exception {
		Intent link = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/a");
		MainActivity shared = Robolectric.buildActivity(MainActivity.class, link).setup().get();
		Host.waitFor("the reconnection", () -> shared.connectionStatus);
		// A shared URL is sent with "fling" once the started activity reconnects. Plain text that
		// is not a link gives the error toast and nothing is sent.
		expect("fling https://example.com/a");

		Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
		MainActivity refused = Robolectric.buildActivity(MainActivity.class, text).setup().get();
		Host.waitFor("the reconnection", () -> refused.connectionStatus);
		assertEquals(refused.getString(R.string.error_could_not_send_url), ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		assertTrue(Host.box.commands.isEmpty());
	}
}
