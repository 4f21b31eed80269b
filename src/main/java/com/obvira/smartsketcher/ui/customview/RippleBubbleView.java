/*
 * Draws a filled circle at the view's center, an optional bitmap icon centered over it and, while
 * animating, rings that spread outward from the circle's edge. onMeasure sizes the view to the
 * circle plus padding and rebuilds the rings from the measured size, and onDraw relies on them
 * already existing. While animating, the first draw starts a handler loop that invalidates every
 * 25 ms, and every draw advances each ring one step. Clearing the animating flag ends the loop on
 * its next run.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.domain.model.WaveAnimation;

import app.core.UiUtils;

import app.styleable.StyleableAttrs;

public class RippleBubbleView extends View {

  private final Paint fillPaint = new Paint();
  private final Paint iconPaint = new Paint();
  private Bitmap icon;

  private long startTime = 0;
  private final Handler handler = new Handler();
  /**
   * Reposts itself every 25 ms while animating is true, so each tick forces one onDraw and one
   * ring step; it stops only through this flag check or removeCallbacks.
   */
  private final Runnable pulseRunnable = new Runnable() {
    @Override
    public void run() {
      if (!animating) {
        return;
      }
      invalidate();
      handler.postDelayed(this, 25L);
    }
  };

  // from styleable attrs
  private int color;
  private int size;
  private int count;
  private boolean animating;

  private float scale;
  private SparseArray<WaveAnimation> rings;

  public RippleBubbleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs, 0);
  }

  /**
   * Ring radius is half the bubble size plus the ring's current step times scale, so a step of 0
   * sits on the bubble edge and a step of about 80 reaches the edge of the shorter side.
   */
  private void drawRings(Canvas canvas, int height, int width) {
    if (startTime == 0) {
      startPulse();
    }
    for (int i = 0; i < count; i++) {
      WaveAnimation ring = rings.get(i);
      ring.advance();
      canvas.drawCircle(
          width / 2.0f,
          height / 2.0f,
          size / 2f + ring.getCurrentStep() * scale,
          ring.getWavePaint()
      );
    }
  }

  private void drawIcon(Canvas canvas, int height, int width) {
    int icon_w = icon.getWidth();
    int icon_h = icon.getHeight();
    // Centers the bitmap, but one larger than the view on an axis is pinned to 0 there; e.g.
    // height 100 and icon height 40 give top 30.
    int top = (icon_h < height) ? ((height - icon_h) / 2) : 0;
    int left = (icon_w < width) ? ((width - icon_w) / 2) : 0;
    canvas.drawBitmap(icon, left, top, iconPaint);

  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
    // get styleable attrs
    TypedArray a = context.obtainStyledAttributes(attrs,
        StyleableAttrs.RippleBubbleView,
        defStyle,
        0
    );

    // Defaults are white, not animating, a 55 dp circle, one ring and no icon, with -1 marking a
    // missing icon resource.
    color = a.getColor(2, Color.WHITE);
    animating = a.getBoolean(0, false);
    size = a.getDimensionPixelSize(
        1,
        (int) UiUtils.dpToPx(55)
    );
    count = a.getInt(4, 1);
    int iconRes = a.getResourceId(3, -1);

    a.recycle();

    if (iconRes != -1) {
      icon = BitmapFactory.decodeResource(getResources(), iconRes);
    }
  }

  private void createRings(final int height, final int width) {
    int size = Math.min(width, height);
    // The difference is halved in integer math before becoming a float. Example: a 200 x 150 view
    // with a 55 px bubble gives min 150, maxSize 47, scale 0.5875 and ringSize about 80; with
    // count 3, step is 26 and the rings get 0, 26 and 52.
    float maxSize = (size - this.size) / 2;
    scale = maxSize / 80;
    int ringSize = (int) (maxSize / scale);

    // A count of 0 throws ArithmeticException here.
    int step = ringSize / count;

    rings = new SparseArray<>();
    for (int i = 0; i < count; i++) {
      rings.put(i, new WaveAnimation(color, ringSize, i * step));
    }
  }

  private void startPulse() {
    startTime = SystemClock.uptimeMillis();

    handler.removeCallbacks(pulseRunnable);
    handler.post(pulseRunnable);
  }

  private void stopPulse() {
    startTime = 0;
    handler.removeCallbacks(pulseRunnable);
  }

  @Override
  protected void onDetachedFromWindow() {
    animating = false;
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int height = getMeasuredHeight();
    int width = getMeasuredWidth();

    if (animating) {
      drawRings(canvas, height, width);
    }

    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(color);

    canvas.drawCircle(width / 2.0f, height / 2.0f, size / 2.0f, fillPaint);

    if (icon != null) {
      drawIcon(canvas, height, width);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int desiredWidth = getPaddingLeft() + getPaddingRight() + size;
    int desiredHeight = getPaddingTop() + getPaddingBottom() + size;

    int width = UiUtils.resolveSize(RippleBubbleView.class, desiredWidth, widthMeasureSpec);
    int height = UiUtils.resolveSize(RippleBubbleView.class, desiredHeight, heightMeasureSpec);

    // Rings are rebuilt on every measure pass, so a relayout restarts their progress and picks up
    // the current color.
    createRings(height, width);
    setMeasuredDimension(width, height);
  }

  public void setBubbleAnimate(boolean animate) {
    if ((animating && animate) || (!animating && !animate)) {
      return;
    }

    // Reached only when switching on: stopPulse resets startTime to zero so the next draw restarts
    // the loop.
    if (!animating) {
      stopPulse();
    }

    animating = animate;
    invalidate();
  }

  public void setBubbleColor(int colorRes) {
    // Takes a color resource id, not a color value; existing rings keep their old color until the
    // next measure.
    this.color = ContextCompat.getColor(getContext(), colorRes);
    invalidate();
  }

  public void setBubbleIcon(int resId) {
    this.icon = BitmapFactory.decodeResource(getResources(), resId);
    invalidate();
  }
}
