package com.lorrorix.englishidioms.free;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;

import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Toast;

/**
 * Speaks idioms for the audio buttons of its fragments, the way WordDefinationFragmentActivity
 * does, and goes back on home-as-up.
 */
public class TextToSpeechActivity extends Activity implements TextToSpeech.OnInitListener {
	private TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		tts = new TextToSpeech(this, this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onInit(int status) {
		int result = status == TextToSpeech.SUCCESS ? tts.setLanguage(Locale.UK) : TextToSpeech.LANG_NOT_SUPPORTED;
		WordDefinationFragmentActivity.ttsInstalled = result != TextToSpeech.LANG_MISSING_DATA
				&& result != TextToSpeech.LANG_NOT_SUPPORTED;
	}

	public void OnAudioButtonClicked(String textToSpeak) {
		if (WordDefinationFragmentActivity.ttsInstalled) {
			tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
		} else {
			Toast.makeText(this, "Please install Text-to-Speech", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		tts.stop();
		tts.shutdown();
		super.onDestroy();
	}
}
