/*
 * Shows one filter preset as a rounded preview tile. onMeasure records the height it is given and
 * derives a width 1.25 times larger, and setImage reads those stored sizes to choose the size
 * Glide decodes the bitmap to. setChecked and unselect swap the border drawable and show or hide
 * the check mark. setImage must run after the first measure pass: until then height is 0, and the
 * call only logs and returns. Only colour images are kept for getBitmap.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.styleable.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;

import app.databinding.PresetItemBaseBinding;

import transformation.RoundedCornersCropTransform;
import transformation.RoundedCornersTransform;

/**
 * A preview tile whose width is always 1.25 times the height it is given. It shows a bitmap
 * through GlideApp with rounded corners, and a border whose drawable follows the checked state.
 */
public class FilterPreviewView extends FrameLayout {

    private static final String TAG = FilterPreviewView.class.getSimpleName();

    /**
     * Starts false, so the call at the end of inflateLayout shows the unchecked border with the
     * check mark hidden.
     */
    private boolean checked;
    private PresetItemBaseBinding binding;
    /**
     * Set only by setImage for colour images. It stays null until the first colour image, and a
     * non-colour call leaves the last colour bitmap in place.
     */
    private Bitmap bitmap;
    /**
     * Written by onMeasure and read by setImage; both stay 0 until the view has been measured.
     */
    private int width;
    private int height;

    public FilterPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(
                li,
                R.layout.view_filter_preset_preview,
                this,
                true);
        setChecked(checked);
    }

    public void unselect() {
        setChecked(false);
        // Replaces the border that setChecked(false) has just set with a different unchecked
        // drawable, so unselect and setChecked(false) leave different borders.
        binding.borderView.setBackgroundResource(R.drawable.bg_rounded_filter_image_border);
    }

    public void setImage(Bitmap bitmap, boolean isColorImage, boolean grayscale) {
        int dimensionBorderWidth = getResources().getDimensionPixelSize(R.dimen.img_preview_border_width);

        //we must know width/height to decide how to constrain bitmap dimensions
        if (height == 0) {
            String message = "View not measured. Can't constrain image size.";
            SmartSketcherApp.logMessage(message);
            Log.e(TAG, message);
            return;
        }

        if (bitmap == null) {
            SmartSketcherApp.logMessage("FilterPreviewView.setImage bitmap is null.");
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // True when the bitmap is taller than it is wide: a 600x800 bitmap takes this branch,
        // while an 800x600 one does not.
        boolean isHorizontal = bitmapWidth < bitmapHeight;

        // In that case the stored view sizes are swapped and the border is not subtracted;
        // otherwise the border width comes off both sides. With height 80, width 100 and a 4px
        // border, a taller bitmap is decoded into 80x100 and a wider one into 96x76.
        int w = isHorizontal ? height : width - dimensionBorderWidth;
        int h = isHorizontal ? width : height - dimensionBorderWidth;


        // Each branch fits the bitmap inside the box with CenterInside and then rounds its corners
        // with the same radius; disk caching is off for these in-memory bitmaps.
        if (isHorizontal) {
            GlideApp.with(this)
                    .load(bitmap)
                    .override(w, h)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new CenterInside(),
                            new RoundedCornersTransform(
                                    getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list), 0)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.filterImage);
        } else {
            if (isColorImage) {
                // Only a wider colour image marked grayscale uses the crop variant of the
                // rounded-corner transform; every other case uses RoundedCornersTransform.
                if (grayscale) {
                    GlideApp.with(this)
                            .load(bitmap)
                            .override(w, h)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(new RequestOptions().transform(new CenterInside(),
                                    new RoundedCornersCropTransform(
                                            getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list), 0)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.filterImage);
                } else {
                    GlideApp.with(this)
                            .load(bitmap)
                            .override(w, h)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(new RequestOptions().transform(new CenterInside(),
                                    new RoundedCornersTransform(
                                            getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list), 0)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.filterImage);
                }
            } else {
                GlideApp.with(this)
                        .load(bitmap)
                        .override(w, h)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions().transform(new CenterInside(),
                                new RoundedCornersTransform(
                                        getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list), 0)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.filterImage);
            }
        }


        // Colour images hide both the border and the background behind the image, so the border
        // that setChecked draws is not visible for them.
        binding.borderView.setVisibility(isColorImage ? GONE : VISIBLE);
        binding.imageBackground.setVisibility(isColorImage ? GONE : VISIBLE);

        if (isColorImage) {
            this.bitmap = bitmap;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height of the incoming spec is used, and the width spec is ignored. A height of
        // 80 gives a width of Math.round(100.0) = 100.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = Math.round(height * 1.25f);
        // The first child gets these sizes only as upper bounds, so the inflated layout may come
        // out smaller than the tile.
        measureChild(
                getChildAt(0),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Stores the flag and updates the border drawable and the check mark visibility together.
     * binding must already exist, which holds once the constructor has run.
     */
    public void setChecked(boolean selected) {
        this.checked = selected;

        if (selected) {
            binding.borderView.setBackgroundResource(R.drawable.bg_rounded_image_border_checked);
            binding.checkContainer.setVisibility(VISIBLE);
        } else {
            binding.borderView.setBackgroundResource(R.drawable.bg_rounded_image_border);
            binding.checkContainer.setVisibility(GONE);
        }
    }
}
