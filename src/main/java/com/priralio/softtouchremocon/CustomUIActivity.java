/*
 * Runs a single speech recognition session behind a custom screen and returns what was recognized
 * to the caller as the activity result. On create it checks that recognition is available, then
 * starts a recognizer with a web-search intent for Korean that asks for at most one result.
 * Listener callbacks post messages to a handler: one reveals the screen when the recognizer is
 * ready, and a delayed one closes the screen if no result comes within 30 seconds after speech
 * ends. A touch anywhere cancels, and an error returns its code as the result. The overridden
 * finish destroys the recognizer and clears pending messages whichever way the screen closes.
 */
package com.priralio.softtouchremocon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

public class CustomUIActivity extends Activity {

	private SpeechRecognizer mRecognizer;
	/**
	 * Values for the what field of messages sent to mHandler; READY reveals the search UI and
	 * FINISH closes the screen.
	 */
	private final int READY = 0;
	private final int END = 1;
	private final int FINISH = 2;

	/**
	 * Created on the thread that builds the activity, so handleMessage can touch views even though
	 * the messages come from listener callbacks.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case READY:
				CustomUIActivity.this.findViewById(R.id.audiosearchui)
						.setVisibility(View.VISIBLE);
				Log.d("CustomUIActivity", "handleMessage = READY");
				break;
			case FINISH:
				Log.d("CustomUIActivity", "handleMessage = FINISH");
				CustomUIActivity.this.audioFail();
				break;
			}
		}
	};

	private View.OnTouchListener mTouchListener = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audiosearchui);
		
		if (!SpeechRecognizer.isRecognitionAvailable(this)) {
			Log.d("CustomUI", "isRecognitionAvailable = false");
			// Closing here leaves mRecognizer null, which is why finish checks it before calling
			// destroy.
			finish();
			return;
		}
	
		Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
				Locale.KOREAN.toLanguageTag());
		// Asks for one result, so the bundle passed to onResults carries at most one candidate.
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

		mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
		mRecognizer.setRecognitionListener(listener);
		mRecognizer.startListening(intent);

		// 화면 클릭하여 취소시킨다.
		mTouchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Log.d("CustomUI", "onTouch = "
						+ Integer.toString(event.getAction()));
				Toast.makeText(getApplicationContext(), "음성검색이 취소되었습니다.", Toast.LENGTH_SHORT).show();
				finish();
				return false;
			}
		};
		
		// Touching the whole layout closes the screen, so the listening session cannot outlive the
		// visible UI.
		findViewById(R.id.audiosearchui).setOnTouchListener(mTouchListener);
		findViewById(R.id.loading).setVisibility(View.INVISIBLE);
	}

	private RecognitionListener listener = new RecognitionListener() {
		public void onReadyForSpeech(Bundle params) {
			CustomUIActivity.this.mHandler.sendEmptyMessage(READY);
			Log.d("CustomUIActivity", "RecognitionListener::onReadyForSpeech()" + params.toString());
		}

		public void onBeginningOfSpeech() {
			Log.d("CustomUIActivity", "onBeginningOfSpeech");
		}

		public void onRmsChanged(float rmsdB) {
		}

		public void onBufferReceived(byte[] buffer) {
		}

		public void onEndOfSpeech() {
			Log.d("CustomUIActivity", "RecognitionListener::onEndOfSpeech()");
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			// If onResults has not arrived 30000 ms (30 s) after speech ends, FINISH closes the
			// screen with whatever result is already set.
			CustomUIActivity.this.mHandler.sendEmptyMessageDelayed(FINISH, 30000);
		}

		public void onError(int error) {
			// The recognizer error code itself becomes the activity result code, so the caller can
			// tell which error occurred.
			CustomUIActivity.this.setResult(error);
			Log.d("CustomUIActivity", "RecognitionListener::onError()=" + error);
			finish();
		}

		public void onResults(Bundle results) {
			CustomUIActivity.this.mHandler.removeMessages(END);
			Log.d("CustomUIActivity", "RecognitionListener::onResults()" + results.toString());
			Intent intent = new Intent();
			// The recognizer's results bundle becomes the extras of the returned intent, so the
			// caller reads the recognized text from it.
			intent.putExtras(results);
			CustomUIActivity.this.setResult(RESULT_OK, intent);
			// Closes the screen now that RESULT_OK and the data are set.
			audioFail();
		}

		public void onPartialResults(Bundle partialResults) {
			Log.d("CustomUIActivity", "onPartialResults=" + partialResults.toString());
		}

		public void onEvent(int eventType, Bundle params) {
			Log.d("CustomUIActivity", "onEvent=" + eventType + " " + params.toString());
		}
	};

	public void audioFail() {
		Log.d("CustomUIActivity", "audioFail()");
		finish();
		findViewById(R.id.loading).setVisibility(View.INVISIBLE);
	}

	@Override
	public void finish() {
		// The null check lets finish run safely before the recognizer exists or a second time
		// after it was destroyed.
		if (mRecognizer != null) {
			mRecognizer.destroy();
			mRecognizer = null;
		}

		// Clearing queued messages stops a delayed FINISH from calling audioFail after the screen
		// has closed.
		mHandler.removeMessages(READY);
		mHandler.removeMessages(END);
		mHandler.removeMessages(FINISH);
		super.finish();
	}
}
