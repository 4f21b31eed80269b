/*
 * A background made of five layer groups from a layout chosen by attribute, which slide sideways
 * at different speeds as onScrolled is called, giving a sense of depth. The view measures itself
 * 20% wider than offered, so the layers have room to move. The layout must contain views with the
 * ids pv_group_1 to pv_group_5.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.styleable.StyleableAttrs;

import com.obvira.smartsketcher.R;

public class ParallaxView extends ConstraintLayout {

    public ParallaxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final ViewGroup group1;
    private final ViewGroup group2;
    private final ViewGroup group3;
    private final ViewGroup group4;
    private final ViewGroup group5;

    public ParallaxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.parallaxViewAttrs, defStyle, 0);

        int layoutIdLocal = a.getResourceId(0, R.layout.view_main_parallax_bg);

        a.recycle();

        inflate(context, layoutIdLocal, this);
        group1 = findViewById(R.id.pv_group_1);
        group2 = findViewById(R.id.pv_group_2);
        group3 = findViewById(R.id.pv_group_3);
        group4 = findViewById(R.id.pv_group_4);
        group5 = findViewById(R.id.pv_group_5);

        // Fainter groups also move more slowly in onScrolled; group5 keeps the alpha set in the
        // layout.
        group1.setAlpha(0.2f);
        group2.setAlpha(0.4f);
        group3.setAlpha(0.7f);
        group4.setAlpha(0.9f);
    }

    /**
     * Holds the value passed to the previous onScrolled call, so the first call measures from 0.
     */
    private int lastOffset;

    private void applyParallax(int scrollOffset, ViewGroup group, float k) {
        // Shifts the group left by the change since the last offset, times k. Going from 10 to 30
        // moves group5 (k 0.2) 4px left and group1 (k 0.005) 0.1px left.
        group.setX(group.getX() - ((scrollOffset - lastOffset) * k));
    }

    public void onScrolled(int dx) {
        applyParallax(dx, group1, 0.005f);
        applyParallax(dx, group2, 0.01f);
        applyParallax(dx, group3, 0.02f);
        applyParallax(dx, group4, 0.05f);
        applyParallax(dx, group5, 0.2f);
        lastOffset = dx;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // A 1000px offer becomes an exact width of 1200px; the height spec passes through
        // unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (1.2 * w), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
