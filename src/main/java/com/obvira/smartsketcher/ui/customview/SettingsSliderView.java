/*
 * Inflates the settings slider layout into this frame and, after the first layout pass, moves
 * itself left so that only the settings image and its horizontal margins remain on screen. The
 * negative shift is stored so callers can read it back through getOffscreenAmount.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.databinding.SettingsBinding3;

public class SettingsSliderView extends FrameLayout {

  private SettingsBinding3 binding;
  private float offscreenAmount;

  public SettingsSliderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    LayoutInflater inflater = (LayoutInflater)
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.binding = DataBindingUtil.inflate(
        inflater,
        R.layout.view_settings_slider,
        SettingsSliderView.this,
        true
    );

    // The listener removes itself on its first call, so the offset is computed once, from the
    // first measured sizes.
    this.binding
        .getRoot()
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // remove listener to avoid repeated calls
            if (binding.getRoot().getViewTreeObserver().isAlive()) {
              binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // The cast expects ivSettings to sit in a ConstraintLayout; other layout params would
            // throw ClassCastException.
            ViewGroup.MarginLayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.ivSettings.getLayoutParams();
            // Example: width 400, margins 16 and 16, image 48 give 320, which becomes -320,
            // leaving 80 px visible.
            offscreenAmount =
                getMeasuredWidth()
                    - lp.leftMargin
                    - lp.rightMargin
                    - binding.ivSettings.getMeasuredWidth();

            offscreenAmount *= -1; // compensate for position
            setX(offscreenAmount);
          }
        });
  }

  public float getOffscreenAmount() {
    return offscreenAmount;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }
}
