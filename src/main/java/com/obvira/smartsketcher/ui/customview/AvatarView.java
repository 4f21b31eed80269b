/*
 * Frame view that shows an avatar bitmap decoded from a drawable resource inside a background
 * mask, with an optional offset shadow copy, and can spin the mask endlessly while turning the
 * image the opposite way. Attributes give the resource, starting angle, spin flag and shadow
 * offset; onMeasure starts decoding on an I/O thread once a size is known, and the bitmap, applied
 * on the main thread, starts the spin. The rotation field is shared by the animator, setRotation
 * and applyRotation. Checked state shows a fade layer and pauses the spin; detaching cancels work
 * and reattaching restarts the spin.
 */
package com.obvira.smartsketcher.ui.customview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;

import app.core.BitmapUtils;
import app.core.UiUtils;
import app.databinding.AvatarBaseBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.styleable.StyleableAttrs;

public class AvatarView extends FrameLayout {

    private static final String TAG = AvatarView.class.getSimpleName();

    private AvatarBaseBinding binding;

    /**
     * Set through setIsChecked; drives the fade layer and pausing of the spin.
     */
    private boolean checked;
    /**
     * Angle in degrees applied to the inner layers, not to this view; read from the attributes,
     * then overwritten by setRotation and by each animation frame.
     */
    private float rotation = 0;
    private int avatarResId;
    private boolean animateRotation;
    private int shadowOffset;

    /**
     * The pending decode, kept so a newer load or a detach can dispose it.
     */
    private Disposable bitmapDisposable;
    /**
     * Stays set after cancel, which lets onAttachedToWindow tell that a spin had been running.
     */
    ValueAnimator rotationAnimator;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    private void cancelBitmapLoad() {
        // No-op when nothing is pending; otherwise disposes the load so its result is never shown.
        if (bitmapDisposable == null) {
            return;
        }
        bitmapDisposable.dispose();
        bitmapDisposable = null;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        binding = DataBindingUtil.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_avatar,
                this,
                true
        );

        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.AvatarView, defStyleAttr, 0
        );

        // Styleable indices: 2 resource id, 3 starting angle, 0 spin flag, 1 shadow offset in
        // pixels; each is zero or false when absent.
        avatarResId = a.getResourceId(2, 0);
        rotation = a.getInt(3, 0);
        animateRotation = a.getBoolean(0, false);
        shadowOffset = a.getDimensionPixelSize(1, 0);

        a.recycle();

        binding.avatarImage.setAdjustViewBounds(true);
        // A zero offset hides the shadow layer; otherwise it is shown and moved down by the
        // offset.
        if (shadowOffset == 0) {
            binding.bgShadowMaskLayout.setVisibility(INVISIBLE);
        }
        else {
            binding.bgShadowMaskLayout.setVisibility(VISIBLE);
            binding.bgShadowMaskLayout.setTranslationY(shadowOffset);
        }

        // Runs before any animator exists, so here it only sets the fade layer's visibility.
        updateCheckedState();
    }

    @SuppressLint("CheckResult")
    private void loadAvatarBitmap() {
        final int height = getMeasuredHeight();
        // With no size there is nothing to scale to; onMeasure calls again once the view is
        // measured.
        if (height == 0) {
            return;
        }

        final int avatarHeight = binding.avatarImage.getMeasuredHeight();
        final int avatarWidth = binding.avatarImage.getMeasuredWidth();
        // Example: a 200 px tall image moves down 30 px and gets pivot y 70, which in parent space
        // is 100, the centre of its unshifted box, so it turns about that point.
        binding.avatarImage.setTranslationY(avatarHeight * 0.15F);
        binding.avatarImage.setPivotY(avatarHeight / 2.0F - avatarHeight * 0.15F);
        binding.avatarImage.setPivotX(avatarWidth / 2.0F);

        // Disposes an earlier decode so an older bitmap cannot arrive after a newer one.
        cancelBitmapLoad();
        // Decodes on the I/O scheduler and applies the bitmap on the main thread; errors are only
        // logged.
        bitmapDisposable = Single.fromCallable(() -> decodeScaledBitmap(height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showBitmap,
                        AvatarView::logError
                );
    }

    private void onRotationUpdate(@NonNull ValueAnimator updatedAnimator) {
        rotation = (float) updatedAnimator.getAnimatedValue();
        applyRotation();
    }

    /**
     * A first pass reads only the resource's dimensions, then the width keeps that aspect at the
     * target height, e.g. a 400 x 800 source at height 300 gives width 150; UiUtils picks a
     * subsampling factor for that size, and the second decode is scaled to exactly width x height.
     */
    private Bitmap decodeScaledBitmap(int height) throws Exception {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), avatarResId, options);

        // Prefers the view's height at decode time, which can differ from the height captured when
        // the load began.
        final int measuredHeight = getMeasuredHeight();
        if (measuredHeight != 0) {
            height = measuredHeight;
        }
        final int width = Math.round((float) options.outWidth * ((float) height / (float) options.outHeight));
        options.inSampleSize = UiUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapUtils.scaleBitmap(
                BitmapFactory.decodeResource(getResources(), avatarResId, options),
                width,
                height
        );
    }

    /**
     * A null result leaves the current image in place and starts no spin.
     */
    private void showBitmap(@Nullable Bitmap src) throws Exception {
        if (src != null) {
            binding.avatarImage.setImageBitmap(src);
            if (animateRotation) {
                startRotation();
            }
        }
    }

    private static void logError(@NonNull Throwable throwable) throws Exception {
        SmartSketcherApp.logTaggedMessage(TAG, "AvatarView, maybe resizeBitmap crash: " + throwable.getMessage());
    }

    private void startRotation() {
        // Runs one full turn starting from the current angle, e.g. 45 runs from 45 to 405, so the
        // spin continues without a jump.
        float start = 0;
        float end = 360;
        if (rotation != 0) {
            start += rotation;
            end += rotation;
        }

        // Hardware layers let the four rotating views be redrawn from cached textures throughout
        // the endless animation.
        binding.bgMaskLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.avatarImage.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.bgShadowMaskLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
        binding.avatarShadowImage.setLayerType(LAYER_TYPE_HARDWARE, null);
        // Cancels any earlier animator so two never drive the angle at once.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        rotationAnimator = ValueAnimator.ofFloat(start, end);
        rotationAnimator.addUpdateListener(this::onRotationUpdate);
        // One turn every 5 seconds at constant speed, repeated until cancelled.
        rotationAnimator.setDuration(5000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    private void applyRotation() {
        // Guards against calls made before init has inflated the binding.
        if (binding == null) {
            return;
        }

        // The background mask turns by the angle and the avatar image by its negative.
        binding.bgMaskLayout.setRotation(rotation);
        binding.avatarImage.setRotation(rotation * -1);

        // The shadow pair follows only when the shadow layer is in use.
        if (shadowOffset != 0) {
            binding.bgShadowMaskLayout.setRotation(rotation);
            binding.avatarShadowImage.setRotation(rotation * -1);
        }
    }

    private void updateCheckedState() {
        if (checked) {
            binding.selectionFade.setVisibility(VISIBLE);
            // Only a started animator is paused and only a paused one resumed, so toggling before
            // a spin exists changes just the fade layer.
            if (rotationAnimator != null && rotationAnimator.isStarted()) {
                rotationAnimator.pause();
            }
        }
        else {
            binding.selectionFade.setVisibility(INVISIBLE);
            if (rotationAnimator != null && rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending decode and the spin; the animator reference stays set for
        // onAttachedToWindow.
        cancelBitmapLoad();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A spin stopped at detach starts again from the current angle.
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            startRotation();
            // Pauses the new spin again if the view is still checked.
            updateCheckedState();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Delay loading until view is measured
        if (avatarResId != 0 && getVisibility() != View.GONE) {
            // Runs on every measure pass, each one cancelling and restarting the decode.
            loadAvatarBitmap();
        }

        // Delay update until view is measured
        if (rotation != 0 && getVisibility() != View.GONE) {
            applyRotation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setAvatarResId(int resId) {
        // An unchanged id is a no-op, so rebinding the same avatar does not decode again.
        if (avatarResId == resId) {
            return;
        }

        avatarResId = resId;
        // Before the first measure, loadAvatarBitmap returns early and onMeasure picks up the new
        // id later.
        if (avatarResId != 0 && getVisibility() != View.GONE) {
            loadAvatarBitmap();
        }
    }

    public void setIsChecked(boolean isChecked) {
        checked = isChecked;
        updateCheckedState();
    }

    /**
     * Overrides View.setRotation without rotating this view: the angle is stored, applied to the
     * inner layers and used as the start of the next spin.
     */
    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        applyRotation();
    }
}
