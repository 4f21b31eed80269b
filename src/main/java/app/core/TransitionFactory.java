/*
 * Builds a new transition on each call: a Slide with accelerate-decelerate easing over the given
 * duration, wrapped in a TransitionSet.
 */
package app.core;

import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public class TransitionFactory {
	/**
	 * Wraps one Slide, built with duration and an AccelerateDecelerateInterpolator, in a TransitionSet.
	 */
	public static Transition createTransition(int duration) {
		TransitionSet transitionSet = new TransitionSet();

		// A Slide with no edge set moves views from and to the bottom edge.
		Transition transitionScale = new Slide();
		transitionScale.setInterpolator(new AccelerateDecelerateInterpolator());
		transitionScale.setDuration(duration);
		transitionSet.addTransition(transitionScale);

		// Ordering 0 is TransitionSet.ORDERING_TOGETHER, so children run in parallel; with a
		// single child this has no visible effect.
		transitionSet.setOrdering(0);
		return transitionSet;
	}
}
