/*
 * A tappable round tag whose tinted background and darker shadow rotate together until it is
 * paused. pause and resume share the one AnimatorSet built in setupAnimators. They also switch the
 * icon alpha, the check mark and which of the two shadows is shown. performClick toggles between
 * them, and updateState applies the initial state read from the XML attributes. The set is
 * cancelled on detach and started again on attach only when the view is not paused.
 */
package com.obvira.smartsketcher.ui.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.styleable.StyleableAttrs;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;

import app.databinding.BackgroundIconsBinding;

import java.util.Random;

import app.core.UiUtils;

public class InterestView extends FrameLayout {

    private boolean paused;
    /**
     * A 2dp offset used both to push the shadow down and as extra top and bottom padding in
     * onMeasure.
     */
    private static final float padding = UiUtils.dpToPx(2);
    private AnimatorSet animatorSet;

    private BackgroundIconsBinding binding;

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(
                li,
                R.layout.view_interest,
                this,
                true);
        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.interestViewAttrs, defStyleAttr, 0);

        // Attribute index 0 is the background colour, falling back to red; index 2 is the initial
        // paused flag.
        int backgroundColor = a.getColor(
                0,
                Color.parseColor("red"));
        a.getResourceId(
                1,
                0);
        boolean isPaused = a.getBoolean(
                2,
                false);

        a.recycle();

        binding.backgroundImage.setImageTintList(ColorStateList.valueOf(backgroundColor));
        // The shadow uses a darkened tint of the same colour and sits padding pixels lower.
        binding.backgroundShadowImage.setImageTintList(ColorStateList.valueOf(UiUtils.darken(backgroundColor)));
        binding.backgroundShadowImage.setTranslationY(padding);
        float luminance = UiUtils.getLuminance(backgroundColor);
        // Brighter colours show the inner shadow more strongly: luminance 0.5 gives alpha 0.5,
        // while anything at or above 0.8 jumps to full alpha.
        binding.innerShadowImage.setAlpha(luminance < 0.8f ? luminance : 1f);

        paused = isPaused;
        // The animators must exist before updateState, which calls pause or resume on them.
        setupAnimators(true);
        updateState();
    }

    private void setupAnimators(boolean randomStart) {
        ValueAnimator rotation = ObjectAnimator.ofFloat(binding.backgroundImage, "rotation", 0, 360);
        ValueAnimator shadowRotation = ObjectAnimator.ofFloat(binding.backgroundShadowImage, "rotation", 0, 360);
        animatorSet = new AnimatorSet();

        Random r = new Random();

        if (randomStart) {
            // A random delay of 0 to 499 ms keeps several of these views from rotating in step.
            int randomTime = r.nextInt(500);
            animatorSet.setStartDelay(randomTime);
        }

        // One full turn every 5000 ms at constant speed. Repeat is set on each child animator, so
        // both keep turning indefinitely.
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        shadowRotation.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(shadowRotation, rotation);
    }

    public void pause() {
        // A running set is paused, so resume can continue from the same angle; otherwise the set
        // is ended.
        if (animatorSet.isRunning()) {
            animatorSet.pause();
        } else {
            animatorSet.end();
        }
        binding.iconImage.setAlpha(0.4f);
        binding.checkImage.setVisibility(VISIBLE);
        // The static inner shadow takes the background's current angle, so it lines up with where
        // the rotation stopped.
        binding.innerShadowImage.setRotation(binding.backgroundImage.getRotation());
        binding.innerShadowImage.setVisibility(VISIBLE);
        binding.backgroundShadowImage.setVisibility(INVISIBLE);
        paused = true;
    }

    public void resume() {
        // Continues a paused set. A set that was ended or cancelled is started again from the
        // beginning, with its start delay.
        if (animatorSet.isPaused()) {
            animatorSet.resume();
        } else {
            animatorSet.start();
        }
        binding.iconImage.setAlpha(1f);
        binding.innerShadowImage.setVisibility(INVISIBLE);
        binding.checkImage.setVisibility(INVISIBLE);
        binding.backgroundShadowImage.setVisibility(VISIBLE);
        paused = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation after a detach has cancelled the set. The isStarted check prevents a
        // second start when resume already started the set during construction.
        if (!paused && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    private void updateState() {
        if (paused) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int paddingLeftRight = Math.round(width * 0.05f);
        // Each side of the rotating images gets 5% of the size as padding, with the 2dp shadow
        // offset added top and bottom. For a 100x100 view where that offset is 4px, this gives 5px
        // left and right and Math.round(9.0) = 9px top and bottom.
        int paddingTopBottom = Math.round(height * 0.05f + padding);
        measureChild(
                getChildAt(0),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // The icon is exactly half the width and at most half the height; the check image gets 40%
        // in the same way.
        binding.iconImage.measure(
                MeasureSpec.makeMeasureSpec(Math.round(width * 0.5f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(height * 0.5f), MeasureSpec.AT_MOST));

        binding.checkImage.measure(
                MeasureSpec.makeMeasureSpec(Math.round(width * 0.4f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(height * 0.4f), MeasureSpec.AT_MOST));


        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        binding.backgroundImage.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        binding.backgroundShadowImage.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        binding.innerShadowImage.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
    }

    @Override
    public boolean performClick() {
        // Toggles the state before super.performClick, so click listeners run after the visuals
        // have already changed.
        if (paused) {
            resume();
        } else {
            pause();
        }
        return super.performClick();
    }

    /**
     * Retints both rotating images; the inner shadow alpha set from luminance in init is left as
     * it was.
     */
    public void setColorResourceId(@ColorRes int colorResId) {
        int backgroundColor = ContextCompat.getColor(getContext(), colorResId);
        binding.backgroundImage.setImageTintList(ColorStateList.valueOf(backgroundColor));
        binding.backgroundShadowImage.setImageTintList(ColorStateList.valueOf(UiUtils.darken(backgroundColor)));
    }

    public void setIconResourceId(@DrawableRes int drawableRes) {
        binding.iconImage.setImageResource(drawableRes);
        SmartSketcherApp.logTaggedMessage("Sketcher_interests", "InterestsView setIconResourceId > " + drawableRes);
    }
}
