/*
 * Draws a two-state switch whose thumb slides across half of the view's width. applyAttributes
 * inflates the layout and sets icons, texts, font and colours. onMeasure sets thumbWidth to half
 * the width and places the thumb. A touch-down calls setChecked. setChecked ends any running
 * animators, updates the value, notifies the listener, and then either animates or snaps the thumb
 * and colours into place. state follows the toggle animation through animatorListener, so
 * onMeasure does not move the thumb while it slides.
 */
package com.obvira.smartsketcher.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.styleable.StyleableAttrs;

import app.databinding.GroupToggleBaseBinding;

/**
 * ToggleInputView --
 * <p>
 * Purpose:   A two-state toggle with an animated thumb and optional icons and texts for each state.
 * <p>
 * This code handles the toggle styling, keeps the toggle value and updates the UI
 * given the specified Toggle styles
 */

@SuppressWarnings("SuspiciousNameCombination")
public class ToggleInputView extends FrameLayout {

    /**
     * Invoked synchronously from setChecked, only when the value actually changes, and before any
     * animation starts.
     */
    public interface CheckedChangeListener {

        /**
         * <p>Called when the checked state of a ToggleInputView has changed.</p>
         *
         * @param buttonView The toggle view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(ToggleInputView buttonView, boolean isChecked);
    }

    /**
     * The CHECKING and UNCHECKING values last only while toggleAnimatorSet runs; onMeasure reads
     * them to avoid resetting the thumb mid-slide.
     */
    private enum ToggleState {
        CHECKING, UNCHECKING, CHECKED, UNCHECKED;
    }

    private boolean checked;
    private ToggleState state = ToggleState.UNCHECKED;

    /**
     * When false, applyColors and both colour animators return early, so texts and icons keep
     * their attribute colours; the thumb animation still runs.
     */
    private boolean animated;

    /**
     * Half of the measured width, set in onMeasure; it is 0 before the first measure pass.
     */
    private int thumbWidth;

    private int checkedColor;
    private int textColor;
    private int uncheckedColor;
    private int textSize;

    private CheckedChangeListener checkedChangeListener;
    private AnimatorSet toggleAnimatorSet;
    private ValueAnimator leftColorAnimator;
    private ValueAnimator rightColorAnimator;
    private GroupToggleBaseBinding binding;
    private String fontFamily;

    public ToggleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        checked = false;

        applyAttributes(context, attrs, 0);
    }

    /**
     * Widens the thumb by 20% over Math.round(181.8) = 182 ms. Example: thumbWidth 100 goes from
     * 100 to 120.
     */
    private Animator getThumbRiseAnimator() {
        var thumbRise =
                ValueAnimator.ofInt(thumbWidth, Math.round(thumbWidth * 1.2f));
        thumbRise.addUpdateListener(this::updateThumbRise);
        thumbRise.setDuration(Math.round(2000 / 11f));
        return thumbRise;
    }

    /**
     * The reverse of the rise. Played after it, the pair lasts 364 ms, inside the 400 ms slide.
     */
    private Animator getThumbShrinkAnimator() {
        var thumbShrink =
                ValueAnimator.ofInt(Math.round(thumbWidth * 1.2f), thumbWidth);
        thumbShrink.addUpdateListener(this::updateThumbShrink);
        thumbShrink.setDuration(Math.round(2000 / 11f));
        return thumbShrink;
    }

    /**
     * Reads checked after setChecked has stored the new value: becoming checked runs 0 to 1, and
     * becoming unchecked runs 1 to 0.
     */
    private Animator getThumbSwitchAnimator() {
        var hnAnimator =
                ValueAnimator.ofFloat(checked ? 0f : 1f, checked ? 1f : 0f);
        hnAnimator.addUpdateListener(this::updateThumbSwitch);
        hnAnimator.setDuration(400);
        return hnAnimator;
    }

    /**
     * The set lasts as long as its longest child, 400 ms, and animatorListener updates state at
     * its start and end.
     */
    private void startToggleAnimation() {
        var thumbAnimator = new AnimatorSet();
        thumbAnimator.playSequentially(getThumbRiseAnimator(), getThumbShrinkAnimator());

        toggleAnimatorSet = new AnimatorSet();
        toggleAnimatorSet.playTogether(thumbAnimator, getThumbSwitchAnimator());
        toggleAnimatorSet.addListener(animatorListener);
        toggleAnimatorSet.start();
    }

    /**
     * Fades the off-side views, through updateLeftColors, from the previous colour to the one
     * applyColors would give for the new value.
     */
    private void startRightColorAnimation() {
        if (!animated) {
            return;
        }

        leftColorAnimator = ValueAnimator.ofArgb(checked ? uncheckedColor : checkedColor,
                checked ? checkedColor : uncheckedColor);
        leftColorAnimator.setDuration(400);
        leftColorAnimator.addUpdateListener(this::updateLeftColors);
        leftColorAnimator.start();
    }

    /**
     * Same for the on-side views, which always move in the opposite direction to the off side.
     */
    private void startLeftColorAnimation() {
        if (!animated) {
            return;
        }

        rightColorAnimator = ValueAnimator.ofArgb(checked ? checkedColor : uncheckedColor,
                checked ? uncheckedColor : checkedColor);
        rightColorAnimator.setDuration(400);
        rightColorAnimator.addUpdateListener(this::updateRightColors);
        rightColorAnimator.start();
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        var layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_toggle_input, this, true);

        var array = context.obtainStyledAttributes(attrs,
                StyleableAttrs.TOGGLE_INPUT_VIEW, defStyle, 0);

        // Indices into the ToggleInputView styleable attributes
        int thumb = array.getResourceId(10, 0);
        int thumbIcon = array.getResourceId(9, 0);

        int checkedIcon = array.getResourceId(4, 0);
        int uncheckedIcon = array.getResourceId(3, 0);
        int checkedText = array.getResourceId(7, 0);
        int uncheckedText = array.getResourceId(6, 0);

        // Without attributes, unchecked uses text_white and checked uses text_dark.
        uncheckedColor =
                array.getColor(2,
                        ContextCompat.getColor(context, R.color.text_white));

        checkedColor =
                array.getColor(1,
                        ContextCompat.getColor(context, R.color.text_dark));

        animated = array.getBoolean(11, true);
        fontFamily = array.getString(0);
        // A colour of 0 means not set here, and the same holds for textSize.
        textColor = array.getColor(5, 0);
        textSize = array.getDimensionPixelSize(8, 0);
        array.recycle();

        if (thumb != 0) {
            binding.thumbContainer.setBackgroundResource(thumb);
        }

        if (thumbIcon != 0) {
            binding.thumbImage.setImageResource(thumbIcon);
        }

        // Missing icons and texts are made GONE, and every later colour update skips views that
        // are not VISIBLE.
        if (checkedIcon != 0) {
            binding.groupOnIcon.setVisibility(View.VISIBLE);
            binding.groupOnIcon.setImageResource(checkedIcon);
        } else {
            binding.groupOnIcon.setVisibility(View.GONE);
        }

        if (uncheckedIcon != 0) {
            binding.groupOffIcon.setVisibility(View.VISIBLE);
            binding.groupOffIcon.setImageResource(uncheckedIcon);
        } else {
            binding.groupOffIcon.setVisibility(View.GONE);
        }

        if (checkedText != 0) {
            binding.groupOnText.setVisibility(View.VISIBLE);
            binding.groupOnText.setText(checkedText);
        } else {
            binding.groupOnText.setVisibility(View.GONE);
        }

        if (uncheckedText != 0) {
            binding.groupOffText.setVisibility(View.VISIBLE);
            binding.groupOffText.setText(uncheckedText);
        } else {
            binding.groupOffText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fontFamily)) {
            var customTypeface = Typeface.create(fontFamily, Typeface.BOLD);
            binding.groupOnText.setTypeface(customTypeface);
            binding.groupOffText.setTypeface(customTypeface);
        }

        // When animated is true, applyColors below overwrites this text colour, so textColor lasts
        // only when animated is false.
        if (textColor != 0) {
            binding.groupOnText.setTextColor(textColor);
            binding.groupOffText.setTextColor(textColor);
        }

        if (textSize != 0) {
            binding.groupOnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            binding.groupOffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Starts unchecked, so the off side gets uncheckedColor and the on side gets checkedColor.
        applyColors();
    }

    private void updateLeftColors(ValueAnimator valueAnimator) {
        if (binding.groupOffIcon.getVisibility() == View.VISIBLE) {
            binding.groupOffIcon.setColorFilter((int) valueAnimator.getAnimatedValue());
        }
        if (binding.groupOffText.getVisibility() == View.VISIBLE) {
            binding.groupOffText.setTextColor((int) valueAnimator.getAnimatedValue());
        }
    }

    private void updateRightColors(ValueAnimator valueAnimator) {
        if (binding.groupOnIcon.getVisibility() == View.VISIBLE) {
            binding.groupOnIcon.setColorFilter((int) valueAnimator.getAnimatedValue());
        }

        if (binding.groupOnText.getVisibility() == View.VISIBLE) {
            binding.groupOnText.setTextColor((int) valueAnimator.getAnimatedValue());
        }
    }

    /**
     * setLayoutParams requests a new layout, and onMeasure then measures the thumb at the wider
     * size.
     */
    private void updateThumbRise(ValueAnimator valueAnimator) {
        var layoutParams = (LayoutParams) binding.thumbImage.getLayoutParams();
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        binding.thumbImage.setLayoutParams(layoutParams);
    }

    private void updateThumbShrink(ValueAnimator valueAnimator) {
        var layoutParams = (LayoutParams) binding.thumbImage.getLayoutParams();
        layoutParams.width = (int) valueAnimator.getAnimatedValue();
        binding.thumbImage.setLayoutParams(layoutParams);
    }

    /**
     * Translation equals the animated fraction times thumbWidth, so 1 puts the thumb over the
     * right half.
     */
    private void updateThumbSwitch(ValueAnimator valueAnimator) {
        binding.thumbImage.setTranslationX((float) valueAnimator.getAnimatedValue() * thumbWidth);
    }

    private void resetThumbPosition() {
        // Snaps the thumb without animation, using the thumbWidth from the last measure.
        binding.thumbImage.setTranslationX(checked ? thumbWidth : 0);
    }

    private void applyColors() {
        if (!animated) {
            return;
        }

        // The two sides always receive opposite colours.
        int offFieldColor = checked ? checkedColor : uncheckedColor;
        int onFieldColor = checked ? uncheckedColor : checkedColor;

        if (binding.groupOffText.getVisibility() == View.VISIBLE) {
            binding.groupOffText.setTextColor(offFieldColor);
        }

        if (binding.groupOffIcon.getVisibility() == View.VISIBLE) {
            binding.groupOffIcon.setColorFilter(offFieldColor);
        }

        if (binding.groupOnText.getVisibility() == View.VISIBLE) {
            binding.groupOnText.setTextColor(onFieldColor);
        }

        if (binding.groupOnIcon.getVisibility() == View.VISIBLE) {
            binding.groupOnIcon.setColorFilter(onFieldColor);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Both end and cancel settle state to the current value; setChecked calls end(), which reports
     * onAnimationEnd.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (checked) {
                state = ToggleState.CHECKING;
            } else {
                state = ToggleState.UNCHECKING;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (checked) {
                state = ToggleState.CHECKED;
            } else {
                state = ToggleState.UNCHECKED;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (checked) {
                state = ToggleState.CHECKED;
            } else {
                state = ToggleState.UNCHECKED;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 200 px gives thumbWidth 100.
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);

        View container = getChildAt(0);
        if (container != null) {
            container.measure(widthMeasureSpec, heightMeasureSpec);

            // The first child must be a FrameLayout, with the thumb at index 0 and the labels at
            // index 1.
            var groupContainer = (FrameLayout) container;
            View thumb = groupContainer.getChildAt(0);
            View labelContainer = groupContainer.getChildAt(1);

            thumbWidth = requestedWidth / 2;

            if (thumb != null) {
                // MATCH_PARENT and WRAP_CONTENT are negative, so max picks thumbWidth; during the
                // rise the larger animated width wins.
                int currentThumbWidth = thumb.getLayoutParams().width;

                thumb.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(thumbWidth, currentThumbWidth),
                                MeasureSpec.EXACTLY),
                        heightMeasureSpec);

                // While animating, the switch animator owns the translation, so it is not reset.
                if (state != ToggleState.CHECKING && state != ToggleState.UNCHECKING) {
                    thumb.setTranslationX(checked ? thumbWidth : 0f);
                }
            }

            if (labelContainer != null) {
                labelContainer.measure(widthMeasureSpec, heightMeasureSpec);
            }


        }
        // The view's own size comes only from the specs and minimum sizes, never from its
        // children.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on press rather than release; super still gets the event.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setChecked(!checked);
        }
        return super.onTouchEvent(event);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {

            // Ending the animators jumps them to their final values. This runs before checked
            // changes, so state settles on the old value first.
            if (toggleAnimatorSet != null && toggleAnimatorSet.isRunning()) {
                toggleAnimatorSet.end();
            }

            if (rightColorAnimator != null && rightColorAnimator.isRunning()) {
                rightColorAnimator.end();
            }

            if (leftColorAnimator != null && leftColorAnimator.isRunning()) {
                leftColorAnimator.end();
            }

            this.checked = checked;

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }

            // Before layout or attachment, the thumb and colours are set directly; a later
            // onMeasure places the thumb using the new checked value.
            if (isLaidOut() && isAttachedToWindow()) {
                startToggleAnimation();
                startRightColorAnimation();
                startLeftColorAnimation();
            } else {
                resetThumbPosition();
                applyColors();
            }
        }
    }

    public void setOffText(String text) {
        // Changes only the text. If the attributes made the view GONE, the text stays hidden.
        binding.groupOffText.setText(text);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnText(String text) {
        binding.groupOnText.setText(text);
    }
}
