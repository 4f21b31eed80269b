/*
 * Button that paints its own pill-shaped background: a darker shadow pill the full height, then a
 * face pill 2 dp shorter on top, then the normal button drawing. A disabled flag switches both
 * paints to desaturated colors; setButtonColor and setDisabled recompute the paints and redraw.
 * The flag only affects colors in this class.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.core.UiUtils;

import app.styleable.StyleableAttrs;

public class ShadowButton extends AppCompatButton {

  private static final float shadowOffset = UiUtils.dpToPx(2);
  private Paint facePaint;
  private Paint shadowPaint;
  private int color;
  private boolean disabled;

  public ShadowButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    final TypedArray a = context.obtainStyledAttributes(
        attrs, StyleableAttrs.ShadowButton, defStyle, 0
    );

    this.color = a.getColor(
        0, Color.RED
    );

    boolean disabled = a.getBoolean(1, false);

    a.recycle();

    this.disabled = disabled;

    // Keeps the default button background from showing around the rounded pills drawn in onDraw.
    setBackgroundColor(Color.TRANSPARENT);

    this.facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.facePaint.setStyle(Paint.Style.FILL);

    this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.shadowPaint.setStyle(Paint.Style.FILL);

    // The paints must exist before this call, since it only sets their colors.
    updateColors();
  }

  private void updateColors() {
    if (disabled) {
      this.facePaint.setColor(UiUtils.desaturate(color));
      // The disabled shadow is darkened first and then desaturated, so it stays darker than the
      // disabled face.
      this.shadowPaint.setColor(UiUtils.desaturate(UiUtils.darken(color)));
    } else {
      this.facePaint.setColor(color);
      this.shadowPaint.setColor(UiUtils.darken(color));
    }
  }

  public boolean isDisabled() {
    return this.disabled;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int height = getMeasuredHeight();
    float width = getMeasuredWidth();
    // The corner radius equals the full height, and super.onDraw runs last so the text lands on
    // top of both pills.
    float f_height = height;

    // draw shadow
    canvas.drawRoundRect(
        0,
        0,
        width,
        f_height,
        f_height,
        f_height,
        this.shadowPaint
    );

    // draw button face
    canvas.drawRoundRect(
        0,
        0,
        width,
        f_height - shadowOffset,
        f_height,
        f_height,
        this.facePaint
    );

    // draw default button stuff
    super.onDraw(canvas);
  }

  public void setButtonColor(int newColor) {
    this.color = newColor;
    this.updateColors();
    invalidate();
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
    this.updateColors();
    invalidate();
  }
}
