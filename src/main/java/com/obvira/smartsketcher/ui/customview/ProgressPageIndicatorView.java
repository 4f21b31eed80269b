/*
 * Draws a step indicator: a row of evenly spaced circles on a thin track, one per page. The
 * circles up to currentPage and the track between them are filled in the active colour, and each
 * page before the current one carries an icon. The view's height is the circle diameter and its
 * width sets the spacing, which onDraw computes and passes to both drawPages and drawProgress.
 * setPagesCount rejects fewer than two pages.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.styleable.StyleableAttrs;

import com.obvira.smartsketcher.R;

public class ProgressPageIndicatorView extends View {

    private int pagesCount = 1;
    private int currentPage;
    private Paint activePaint;
    private Paint inactivePaint;
    private Paint bitmapPaint;
    private Bitmap iconBitmap;

    public ProgressPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void drawPages(Canvas canvas, float space, float width, float height) {
        float radius = height / 2f;
        if (pagesCount > 1) {
            // The track spans from the first centre to the last and covers the middle 60% of the
            // height, from 0.2h to 0.8h.
            float upperLineOffset = height - height * 0.8f;
            canvas.drawRect(radius, upperLineOffset, width - radius, height - upperLineOffset, inactivePaint);
        }

        for (int i = 0; i < pagesCount; i++) {
            // Circle centres step by one diameter plus the gap. With width 300, height 40 and 4
            // pages, the gap is 46 and the centres fall at 20, 106, 192 and 278.
            float cx = i * (radius * 2) + i * space + radius;
            canvas.drawCircle(cx, radius, radius, inactivePaint);
        }
    }

    private void drawProgress(Canvas canvas, float space, float height) {
        float radius = height / 2f;
        // Active circles are inset by 15% of the height: at height 40 they have radius 14 against
        // 20, which leaves an inactive ring. The active bar runs from 0.35h to 0.65h.
        float verticalInnerSpace = height - height * 0.85f;
        float lineRadius = radius - verticalInnerSpace;
        float lineUpperLineOffset = height - height * 0.8f + verticalInnerSpace;
        if (currentPage > 0) {
            // Capped at pagesCount. lineWidth works out to (2p-1)r + (p-1)space, the centre of the
            // current page; for page 2 in the example above, that is 5*20 + 2*46 = 192.
            int pagesSoFar = currentPage + 1 <= pagesCount ? currentPage + 1 : pagesCount;
            float lineWidth = pagesSoFar * radius + (pagesSoFar - 1) * space + (pagesSoFar - 1) * radius;
            canvas.drawRect(radius, lineUpperLineOffset, lineWidth, height - lineUpperLineOffset, activePaint);
        }

        for (int i = 0; i <= currentPage; i++) {
            float cx = i * (radius * 2) + i * space + radius;
            canvas.drawCircle(cx, radius, lineRadius, activePaint);
            // Only pages already passed get the icon, not the current one.
            if (i < currentPage && iconBitmap != null) {
                drawIcon(canvas, height, cx - radius);
            }
        }
    }

    private void drawIcon(Canvas canvas, float size, float x) {
        float top;
        float bitmapWidth = iconBitmap.getWidth();
        float bitmapHeight = iconBitmap.getHeight();
        // Centres the bitmap in the size-by-size square that starts at x. A side larger than the
        // square is aligned to the square's top or left edge instead.
        if (bitmapHeight < size) {
            top = (size - bitmapHeight) / 2f;
        } else {
            top = 0;
        }
        float left;
        if (bitmapWidth < size) {
            left = x + (size - bitmapWidth) / 2f;
        } else {
            left = x;
        }
        canvas.drawBitmap(iconBitmap, left, top, bitmapPaint);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.progressPageIndicatorViewAttrs, defStyleAttr, 0);

        // Attribute index 1 is the active colour, index 0 the inactive one and index 2 an optional
        // icon drawable; the colours fall back to colour resources when absent.
        int colorId = a.getColor(1, ContextCompat.getColor(context, R.color.progress_bubble_fg));

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(colorId);

        int inactiveColorId = a.getColor(0, ContextCompat.getColor(context, R.color.progress_bubble_bg));
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(inactiveColorId);

        int drawableId = a.getResourceId(2, 0);

        a.recycle();

        if (drawableId != 0) {
            Drawable d = ContextCompat.getDrawable(context, drawableId);
            if (d != null) {
                // The icon is drawn once into a bitmap at its intrinsic size, so onDraw can reuse
                // it.
                iconBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(iconBitmap);
                d.setBounds(0, 0, c.getWidth(), c.getHeight());
                d.draw(c);
            }
        }
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(Color.parseColor("white"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The diameters are subtracted from the width and the rest is shared between the gaps.
        // This is integer division, so (300 - 160) / 3 gives 46, not 46.67.
        float space = pagesCount > 1 ? (measuredWidth - pagesCount * measuredHeight) / (pagesCount - 1) : 0f;
        drawPages(canvas, space, measuredWidth, measuredHeight);
        drawProgress(canvas, space, measuredHeight);
    }

    public void setCurrentPage(int currentPage) {
        // 0 fills only the first circle and draws no active bar.
        this.currentPage = currentPage;
        invalidate();
    }

    public void setPagesCount(int pagesCount) {
        if (pagesCount < 2) {
            throw new RuntimeException("Why use it for only one page?");
        }
        this.pagesCount = pagesCount;
        invalidate();
    }
}
