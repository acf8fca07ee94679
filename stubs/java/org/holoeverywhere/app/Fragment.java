/*
 * Routes platform onCreateView and onAttach to overloads taking the wrapped inflater and cast
 * activity.
 */
package org.holoeverywhere.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;

/**
 * Stand-in for HoloEverywhere's Fragment: a support Fragment whose callbacks take the
 * HoloEverywhere inflater and activity.
 */
public class Fragment extends android.support.v4.app.Fragment {
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(new LayoutInflater(inflater), container, savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		onAttach((Activity) activity);
	}

	public void onAttach(Activity activity) {
	}

	public Activity getSupportActivity() {
		return (Activity) getActivity();
	}
}
