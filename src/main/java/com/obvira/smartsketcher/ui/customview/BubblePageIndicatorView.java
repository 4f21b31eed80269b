/*
 * Page indicator that draws a row of dots, one per page, with the selected dot larger and in its
 * own colour. Radii and spacing come from attributes with dp defaults; onMeasure sizes the view
 * from the count and radii, and onDraw steps a translated canvas from dot to dot.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.R;

import app.core.UiUtils;
import app.styleable.StyleableAttrs;

public class BubblePageIndicatorView extends View {

    /**
     * Index of the enlarged dot; a value outside 0 to count-1 leaves every dot small.
     */
    private int selectedPosition;
    private int amountOfBubbles = 1;
    private int bubbleRadius;
    private int selectedRadius;
    private int bubbleSpacing;

    private Paint selectedPaint;
    private Paint unselectedPaint;

    public BubblePageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.BubblePageIndicatorView,
                defStyleAttr,
                0
        );
        // Styleable indices: 2 small radius (default 3dp), 1 selected radius (5dp), 0 gap between
        // dots (5dp), all read in pixels.
        bubbleRadius = a.getDimensionPixelSize(
                2,
                (int)UiUtils.dpToPx(3)
        );
        selectedRadius = a.getDimensionPixelSize(
                1,
                (int)UiUtils.dpToPx(5)
        );
        bubbleSpacing = a.getDimensionPixelSize(
                0,
                (int)UiUtils.dpToPx(5)
        );
        a.recycle();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.bubble_selected));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.bubble_unselected));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the centre of the first dot, inset by the selected radius so a large
        // first dot is not clipped.
        canvas.translate(getPaddingStart() + selectedRadius, getPaddingTop() + selectedRadius);
        for (int i = 0; i < amountOfBubbles; i++) {
            float radius = bubbleRadius;
            Paint paint = unselectedPaint;
            if (i == selectedPosition) {
                radius = selectedRadius;
                paint = selectedPaint;
            }
            canvas.drawCircle(0, 0, radius, paint);
            // Steps one small diameter plus the gap whatever the dot's size, matching the width
            // computed in onMeasure.
            canvas.translate((bubbleRadius * 2) + bubbleSpacing, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the selected dot; the parent's measure specs are not consulted.
        final int height =  (selectedRadius * 2) + getPaddingBottom() + getPaddingTop();
        int width = getPaddingStart() + getPaddingEnd();
        if (amountOfBubbles == 1) {
            width += selectedRadius * 2;
        }
        else {
            // One selected diameter plus small diameters and gaps for the rest: 4 dots with radii
            // 3 and 5 px and a 5 px gap give 18 + 10 + 15 = 43 px plus padding.
            width += (bubbleRadius * 2) * (amountOfBubbles - 1) + (selectedRadius * 2) + bubbleSpacing * (amountOfBubbles - 1);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The width depends on the count, so a new layout pass is requested as well as a redraw.
     */
    public void setAmountOfBubbles(int amount) {
        amountOfBubbles = amount;
        requestLayout();
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // A redraw is enough because the measured size does not depend on which dot is selected.
        selectedPosition = position;
        invalidate();
    }
}
