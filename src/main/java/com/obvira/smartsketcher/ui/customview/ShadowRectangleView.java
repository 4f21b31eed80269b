/*
 * Draws a rounded rectangle with a raised look: a darker shadow rectangle at full size, then the
 * face in the attribute color 3 dp shorter, both with the same corner radius. Color and radius are
 * read once in the constructor and never change afterwards.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.UiUtils;

import app.styleable.StyleableAttrs;

public class ShadowRectangleView extends View {

  private static final float shadowOffset = UiUtils.dpToPx(3);
  private Paint facePaint;
  private Paint shadowPaint;
  private int cornerRadius;

  public ShadowRectangleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    TypedArray a = context.obtainStyledAttributes(
        attrs, StyleableAttrs.ShadowRectangleView, defStyle, 0
    );

    int color = a.getColor(
        0, Color.RED
    );

    // The default of 15 is raw pixels, since getDimensionPixelSize returns its default unchanged.
    cornerRadius = a.getDimensionPixelSize(
        1, 15
    );

    a.recycle();

    facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    facePaint.setStyle(Paint.Style.FILL);
    facePaint.setColor(color);
    
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint.setStyle(Paint.Style.FILL);
    // The shadow color is derived from the face color, so both always come from the one attribute.
    shadowPaint.setColor(UiUtils.darken(color));
  }

  /**
   * The face stops shadowOffset above the bottom, leaving a strip of shadow; e.g. a 6 px offset on
   * a 100 px view gives a face from 0 to 94.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    int height = getMeasuredHeight();
    float width = getMeasuredWidth();
    float f_height = height;

    // draw shadow
    canvas.drawRoundRect(
        0,
        0,
        width,
        f_height,
        cornerRadius,
        cornerRadius,
        shadowPaint
    );

    // draw face
    canvas.drawRoundRect(
        0,
        0,
        width,
        f_height - shadowOffset,
        cornerRadius,
        cornerRadius,
        facePaint
    );
  }

}
