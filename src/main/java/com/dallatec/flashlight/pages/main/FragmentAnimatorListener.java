/*
 * Adapts a ValueAnimator update listener to one BaseLightFragment. create is the only way to build
 * one, and the fragment receives the animator itself, so it reads the current animated value on
 * its own.
 */
package com.dallatec.flashlight.pages.main;

import android.animation.ValueAnimator;

/**
 * anonymous listener
 */
final class FragmentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	private final BaseLightFragment fragment;

	private FragmentAnimatorListener(BaseLightFragment fragment) {
		this.fragment = fragment;
	}

	public static ValueAnimator.AnimatorUpdateListener create(BaseLightFragment fragment) {
		return new FragmentAnimatorListener(fragment);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Every animation frame goes to the fragment through updateRingRotation.
		fragment.updateRingRotation(animation);
	}
}
