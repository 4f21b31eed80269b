/*
 * Composite button that wraps a ShadowButton, a label, a circular progress view and an optional
 * icon from an inflated layout. startLoading fades the label (and icon, if it is not GONE) out,
 * shrinks the view's width down to its height, then fades the progress in; stopLoading plays the
 * reverse. Both first cancel whichever sequence is running. All animators are built lazily on
 * first use and then reused, so the sizes and icon visibility seen at that moment stay fixed for
 * later runs.
 */
package com.obvira.smartsketcher.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvira.smartsketcher.R;

import app.styleable.StyleableAttrs;

public class ShadowProgressButton extends FrameLayout {

  private ShadowButton button;
  private TextView label;
  private CircularProgressView progress;
  private ImageView icon;

  private ObjectAnimator fadeOutLabel;
  private ObjectAnimator fadeInLabel;
  private ObjectAnimator fadeOutIcon;
  private ObjectAnimator fadeInIcon;
  private ObjectAnimator fadeInProgress;
  private ObjectAnimator fadeOutProgress;
  private ValueAnimator collapseAnimator;
  private ValueAnimator expandAnimator;
  private AnimatorSet resetAnimator;
  private AnimatorSet loadingAnimator;

  /**
   * Last measured size; read once by prepareAnimators as the collapse range, e.g. 300 x 60
   * collapses width from 300 to 60.
   */
  private int measuredHeight;
  private int measuredWidth;

  public ShadowProgressButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, attrs, 0, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    // The layout is attached as children of this frame, so the findViewById calls below resolve
    // inside it.
    inflate(context, R.layout.view_shadow_progress_button, this);

    this.button = findViewById(R.id.v_button);
    this.label = findViewById(R.id.tv_text);
    this.progress = findViewById(R.id.v_progress);
    this.icon = findViewById(R.id.iv_flyc_logo_id);

    final TypedArray a = context.obtainStyledAttributes(
        attrs,
        StyleableAttrs.ShadowProgressButton,
        defStyle,
        defStyleRes
    );

    int defaultColor = Color.RED;
    int c = a.getColor(0, defaultColor);
    String txt = a.getString(1);
    boolean disabled = a.getBoolean(2, false);

    a.recycle();

    // Color and disabled state are forwarded to the inner ShadowButton, which does the painting.
    this.button.setButtonColor(c);
    this.button.setDisabled(disabled);
    this.label.setText(txt);
  }

  /**
   * Each animator is checked separately, so only the missing ones are created; call this before
   * using any of them.
   */
  private void prepareAnimators() {
    // set up animators if we haven't already
    if (this.fadeOutLabel == null) {
      this.fadeOutLabel = ObjectAnimator.ofFloat(
          this.label,
          "alpha",
          1.0f,
          0.0f
      );
      this.fadeOutLabel.setDuration(100);
      this.fadeOutLabel.setInterpolator(new LinearInterpolator());
    }
    if (this.fadeInLabel == null) {
      this.fadeInLabel = ObjectAnimator.ofFloat(
          this.label,
          "alpha",
          0.0f,
          1.0f
      );
      this.fadeInLabel.setDuration(100);
      this.fadeInLabel.setInterpolator(new LinearInterpolator());
    }

    if (this.fadeOutIcon == null) {
      // The icon fades through imageAlpha on a 0 to 255 scale, and its animators are created only
      // if the icon is not GONE at that moment.
      if (this.icon.getVisibility() != View.GONE) {
        this.fadeOutIcon = ObjectAnimator.ofInt(
            this.icon,
            "imageAlpha",
            255, 0
        );
        this.fadeOutIcon.setDuration(100);
        this.fadeOutIcon.setInterpolator(new LinearInterpolator());
      }
    }

    if (this.fadeInIcon == null) {
      if (this.icon.getVisibility() != View.GONE) {
        this.fadeInIcon = ObjectAnimator.ofInt(
            this.icon,
            "imageAlpha",
            0, 255
        );
        this.fadeInIcon.setDuration(100);
        this.fadeInIcon.setInterpolator(new LinearInterpolator());
      }
    }

    if (this.fadeInProgress == null) {
      this.fadeInProgress = ObjectAnimator.ofFloat(
          this.progress,
          "alpha",
          0.0f,
          1.0f
      );
      this.fadeInProgress.setDuration(100);
      this.fadeInProgress.setInterpolator(new LinearInterpolator());
      // The progress becomes visible as the fade starts; cancelling it mid-fade hides the progress
      // again.
      this.fadeInProgress.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // no-op
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          progress.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
          // no-op
        }
      });
    }
    if (this.fadeOutProgress == null) {
      this.fadeOutProgress = ObjectAnimator.ofFloat(
          this.progress,
          "alpha",
          1.0f,
          0.0f
      );
      this.fadeOutProgress.setDuration(100);
      this.fadeOutProgress.setInterpolator(new LinearInterpolator());
      // The progress is hidden once its fade-out ends.
      this.fadeOutProgress.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          // no-op
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          progress.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
          // no-op
        }
      });
    }
    if (this.collapseAnimator == null) {
      // Both width animators take 200 ms and fix their start and end values when created.
      this.collapseAnimator = ValueAnimator.ofInt(this.measuredWidth, this.measuredHeight);
      this.collapseAnimator.addUpdateListener(this::updateCollapseWidth);
      this.collapseAnimator.setDuration(200);
    }
    if (this.expandAnimator == null) {
      this.expandAnimator = ValueAnimator.ofInt(this.measuredHeight, this.measuredWidth);
      this.expandAnimator.addUpdateListener(this::updateExpandWidth);
      this.expandAnimator.setDuration(200);
    }
    // Sequence: 100 ms fade out, 200 ms collapse, 100 ms progress fade in, 400 ms in all.
    if (this.loadingAnimator == null) {
      // fade text and icon out
      AnimatorSet fade = new AnimatorSet();
      if (this.icon.getVisibility() != View.GONE) {
        fade.playTogether(this.fadeOutLabel, this.fadeOutIcon);
      } else {
        fade.play(this.fadeOutLabel);
      }

      // shrink then fade in progress
      this.loadingAnimator = new AnimatorSet();
      this.loadingAnimator.playSequentially(fade, this.collapseAnimator, this.fadeInProgress);
    }
    // Reverse sequence: 100 ms progress fade out, 200 ms expand, 100 ms label and icon fade in.
    if (this.resetAnimator == null) {
      // fade out progress
      // widen then fade text and icon in
      AnimatorSet fade = new AnimatorSet();
      if (this.icon.getVisibility() != View.GONE) {
        fade.playTogether(this.fadeInLabel, this.fadeInIcon);
      } else {
        fade.play(this.fadeInLabel);
      }
      this.resetAnimator = new AnimatorSet();
      this.resetAnimator.playSequentially(this.fadeOutProgress, this.expandAnimator, fade);
    }
  }

  /**
   * Writes the animated width into the layout params; setLayoutParams triggers a new layout each
   * frame, which runs onMeasure again, but the prepared animators keep their original range.
   */
  private void updateCollapseWidth(ValueAnimator val) {
    int width = (int) val.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = width;
    setLayoutParams(layoutParams);
  }

  private void updateExpandWidth(ValueAnimator val) {
    int width = (int) val.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = width;
    setLayoutParams(layoutParams);
  }

  /**
   * Cancelling both sequences first keeps them from fighting over width and alpha; starting either
   * sequence mid-way makes the width jump to that sequence's fixed start value.
   */
  public void startLoading() {
    this.prepareAnimators();

    if (this.loadingAnimator.isRunning()) {
      this.loadingAnimator.cancel();
    }
    if (this.resetAnimator.isRunning()) {
      this.resetAnimator.cancel();
    }

    this.loadingAnimator.start();
  }

  public void stopLoading() {
    this.prepareAnimators();

    if (this.loadingAnimator.isRunning()) {
      this.loadingAnimator.cancel();
    }
    if (this.resetAnimator.isRunning()) {
      this.resetAnimator.cancel();
    }

    this.resetAnimator.start();
  }

  public boolean isDisabled() {
    return this.button.isDisabled();
  }

  /**
   * Affects the animations only if called before the first startLoading or stopLoading, since the
   * fade sets are built then.
   */
  public void showIcon() {
    this.icon.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Read after super.onMeasure so the stored values are the final measured size.
    this.measuredHeight = getMeasuredHeight();
    this.measuredWidth = getMeasuredWidth();
  }

  public void setDisabled(boolean disabled) {
    this.button.setDisabled(disabled);
  }

  public void setText(String text) {
    label.setText(text);
  }
}
