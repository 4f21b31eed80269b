package com.obvira.smartsketcher.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.R;

public class CircularProgressView extends AppCompatImageView {

    private ObjectAnimator spinAnimator;

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initSpinner(context);
    }

    private void initSpinner(Context context) {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loader));

        // Animates the rotation property to 360 from its value at start, so only the end is given.
        spinAnimator = ObjectAnimator.ofFloat(this, "rotation", 360F);
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(1500);
        // Checked at construction, so a view created visible spins at once.
        if (getVisibility() == View.VISIBLE) {
            spinAnimator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The null check covers calls made before initSpinner has created the animator; start()
        // begins a new turn rather than resuming a paused one.
        if (visibility == VISIBLE && spinAnimator != null) {
            if (!spinAnimator.isStarted() || spinAnimator.isPaused()) {
                spinAnimator.start();
            }
        }

        // Any non-visible state, INVISIBLE or GONE, pauses a running spin.
        if (visibility != VISIBLE && spinAnimator != null && !spinAnimator.isPaused()) {
            spinAnimator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts the spin cancelled on detach, but only while visible.
        if (spinAnimator != null && getVisibility() == VISIBLE && !spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinAnimator != null) {
            // Cancels rather than pauses, so isStarted() is false on reattach and
            // onAttachedToWindow starts it again.
            spinAnimator.cancel();
        }

        super.onDetachedFromWindow();
    }
}
