/*
 * Frame view showing one exercise step as a thumbnail with a numbered label, plus a border and
 * label background that change with the checked state. Height comes from the parent and width from
 * a fixed aspect preset; onMeasure stores the size, and setImage loads a file through Glide at
 * that size, fitted inside with rounded corners.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.obvira.smartsketcher.R;

import app.core.BitmapUtils;
import app.styleable.GlideApp;
import transformation.RoundedCornersTransform;

import java.io.File;

public class ExerciseStepItemView extends FrameLayout {

    private ImageView stepImage;
    private TextView stepLabel;
    private int itemWidth;
    private int itemHeight;
    private View borderView;
    private View backgroundView;
    private boolean checked;

    public ExerciseStepItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_step_list_image, this);

        stepImage = findViewById(R.id.iv_step_image);
        borderView = findViewById(R.id.v_border);
        backgroundView = findViewById(R.id.v_step_background);
        stepLabel = findViewById(R.id.tv_step);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is used; the width is the height times the EXERCISE_STEP ratio.
        itemHeight = MeasureSpec.getSize(heightMeasureSpec);
        itemWidth = Math.round(itemHeight * BitmapUtils.AspectPreset.EXERCISE_STEP.getRatio());

        final View child = getChildAt(0);
        // AT_MOST lets the child come out smaller than the item, while the item itself reports the
        // full size.
        measureChild(
                child,
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST)
        );

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Checked swaps in the checked border, label background and white text; unchecked restores the
     * plain drawables and dark text.
     */
    public void setChecked(boolean isChecked) {
        checked = isChecked;

        if (checked) {
            borderView.setBackground(getContext().getDrawable(R.drawable.bg_rounded_image_border_checked));

            stepLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
            backgroundView.setBackground(getContext().getDrawable(R.drawable.bg_rounded_image_tag_checked));
        }
        else {
            borderView.setBackground(getContext().getDrawable(R.drawable.bg_rounded_image_border));

            stepLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            backgroundView.setBackground(getContext().getDrawable(R.drawable.bg_rounded_image_tag));
        }
    }

    /**
     * Loads at the size stored by the last onMeasure; CenterInside keeps the whole image within
     * that box without enlarging it, then corners are rounded with the list step radius and 0 as
     * the second value, with no cross-fade.
     */
    public void setImage(File file) {
        GlideApp.with(getContext())
                .load(file)
                .override(itemWidth, itemHeight)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(
                        new RequestOptions()
                                .transform(
                                        new CenterInside(),
                                        new RoundedCornersTransform(
                                                getContext().getResources().getDimensionPixelSize(R.dimen.exercise_step_radius_list),
                                                0
                                        )
                                )
                )
                .into(stepImage);
    }

    /**
     * The displayed number is one-based: position 0 shows 1.
     */
    public void setNumber(int number) {
        stepLabel.setText(String.valueOf(number + 1));
    }
}
