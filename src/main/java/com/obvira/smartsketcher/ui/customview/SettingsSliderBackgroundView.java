/*
 * Draws a slider background shaped like a pill with one rounded end and one square end, as a
 * darker shadow shape under a face shape that stops 2 dp above the bottom. The orientation
 * attribute, or setPosition later, picks which end is squared, and onDraw paints the shadow pair
 * first and the face pair over it.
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

public class SettingsSliderBackgroundView extends View {

  private static final float shadowOffset = UiUtils.dpToPx(2);
  private Paint fillPaint;
  private Paint shadowPaint;

  private Side side;

  public SettingsSliderBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    TypedArray a = context.obtainStyledAttributes(
        attrs, StyleableAttrs.SettingsSliderBackgroundView, defStyle, 0
    );

    int color = a.getColor(
        0, Color.RED
    );
    int orientation = a.getInt(
        1, Side.LEFT.direction
    );

    a.recycle();

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(color);

    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setColor(UiUtils.darken(color));

    // Any orientation value other than RIGHT's -1 falls back to LEFT.
    side = (orientation == Side.RIGHT.direction) ? Side.RIGHT : Side.LEFT;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int height = getMeasuredHeight();
    int width = getMeasuredWidth();

    float f_height = height;
    float f_width = width;

    // For RIGHT, the rectangle from x = height to the right edge covers the right rounded end,
    // leaving only the left end round; e.g. width 300, height 60 gives a rectangle from 60 to 300.
    if (side == Side.RIGHT) {
      canvas.drawRoundRect(
          0,
          0,
          f_width,
          f_height,
          f_height,
          f_height,
          shadowPaint
      );
      canvas.drawRect(
          f_height,
          0,
          f_width,
          f_height,
          shadowPaint
      );

    } else {
      canvas.drawRoundRect(
          0,
          0,
          f_width,
          f_height,
          f_height,
          f_height,
          shadowPaint
      );
      // For LEFT, the rectangle from 0 to width - height squares the left end instead, e.g. 0 to
      // 240 for the same 300 x 60 view.
      canvas.drawRect(
          0,
          0,
          width - f_height,
          f_height,
          shadowPaint
      );
    }
    // draw button face
    canvas.drawRoundRect(
        0,
        0,
        f_width,
        f_height - shadowOffset,
        f_height,
        f_height,
        fillPaint
    );

    // The face repeats the same squaring, stopping shadowOffset short of the bottom so a band of
    // shadow stays visible.
    if (side == Side.RIGHT) {
      canvas.drawRect(
          f_height,
          0,
          f_width,
          f_height - shadowOffset,
          fillPaint
      );
    } else {
      canvas.drawRect(
          0,
          0,
          width - f_height,
          f_height - shadowOffset,
          fillPaint
      );
    }
  }

  public void setPosition(Side side) {
    this.side = side;
    invalidate();
  }

  /**
   * The direction values 1 and -1 are what the integer orientation attribute is compared against.
   */
  public enum Side {
    LEFT(1),
    RIGHT(-1);

    int direction;

    Side(int direction) {
      this.direction = direction;
    }
  }

}
