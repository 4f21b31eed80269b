/*
 * Frame view showing one exercise preview image with rounded corners and an optional star marker.
 * Its height comes from the parent and its width from a fixed aspect preset; onMeasure stores that
 * size, and each image setter hands a file, drawable, URI or URL to Glide to load at that size,
 * centre-crop, round the corners and cross-fade in.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obvira.smartsketcher.R;

import app.core.BitmapUtils;
import app.core.UiUtils;
import app.styleable.GlideApp;
import transformation.RoundedCornersTransform;

import java.io.File;

public class ExerciseItemListView extends FrameLayout {

    private ImageView previewImage;
    private ImageView starView;
    /**
     * Both radii go to RoundedCornersTransform: stepRadius from a dimension resource, cornerRadius
     * fixed at 3dp.
     */
    private final int cornerRadius;
    private final int stepRadius;
    private int imageHeight;
    private int imageWidth;

    public ExerciseItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        stepRadius = getContext().getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list);
        cornerRadius = (int) UiUtils.dpToPx(3);

        init(context);
    }

    private void init(Context context) {
        // Inflated into this frame, so the layout's root becomes child 0, the one onMeasure sizes.
        inflate(context, R.layout.view_rounded_image, this);

        previewImage = findViewById(R.id.iv_preview_image);
        starView = findViewById(R.id.iv_star);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is used; the width follows from the preset ratio, e.g. height 200
        // and ratio 1.5 give width 300.
        imageHeight = MeasureSpec.getSize(heightMeasureSpec);
        imageWidth = Math.round(imageHeight * BitmapUtils.AspectPreset.EXERCISE_PREVIEW.getRatio());

        final View child = getChildAt(0);
        // The inflated child is forced to exactly that size.
        measureChild(
                child,
                MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY)
        );

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Loads at the size stored by the last onMeasure, so measure first; centre-crop runs before
     * rounding, and RESOURCE caching stores the transformed result on disk so later loads of the
     * same source skip the transform.
     */
    public void setImage(File file) {
        GlideApp.with(getContext())
                .load(file)
                .override(imageWidth, imageHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransform(stepRadius, cornerRadius)
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewImage);
    }

    /**
     * Same request as setImage, with a drawable as the source.
     */
    public void setImageDrawable(Drawable drawable) {
        GlideApp.with(getContext())
                .load(drawable)
                .override(imageWidth, imageHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransform(stepRadius, cornerRadius)
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewImage);
    }

    /**
     * Same request as setImage, with a URI as the source.
     */
    public void setImageUri(Uri uri) {
        GlideApp.with(getContext())
                .load(uri)
                .override(imageWidth, imageHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransform(stepRadius, cornerRadius)
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewImage);
    }

    /**
     * Same request as setImage, with a URL string as the source.
     */
    public void setImageUrl(String url) {
        GlideApp.with(getContext())
                .load(url)
                .override(imageWidth, imageHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransform(stepRadius, cornerRadius)
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewImage);
    }

    public void setStar(boolean show) {
        if (show) {
            starView.setVisibility(VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so a hidden star takes no layout space.
            starView.setVisibility(GONE);
        }
    }
}
