package app.core;

import android.view.animation.AccelerateDecelerateInterpolator;

import m1.m_2;
import m1.n_2;
import m1.r_2;

public class TransitionFactory {
	/**
	 * Wraps one m_2, built with duration and an AccelerateDecelerateInterpolator, in an r_2.
	 */
	public static n_2 createTransition(int duration) {
		r_2 transitionSet = new r_2();

		n_2 transitionScale = new m_2(duration);
		transitionScale.e0(new AccelerateDecelerateInterpolator());
		transitionScale.b0(1000L);
		transitionSet.o0(transitionScale);

		transitionSet.x0(0);
		return transitionSet;
	}
}
