package com.lorrorix.englishidioms.free;

import android.os.Bundle;

import com.lorrorix.englishidioms.free.fragments.RandomFragment;

/** Shows a random idiom; the fragment's "random" item shows another. */
public class RandomWordActivity extends TextToSpeechActivity implements
		RandomFragment.OnAudioButtonClickedListener, RandomFragment.OnRandomButtonClickedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (savedInstanceState == null) {
			OnRandomButtonClicked();
		}
	}

	@Override
	public void OnRandomButtonClicked() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragmentcontainer, RandomFragment.create()).commit();
	}
}
