/*
 * Image view that overlays a camera viewfinder: a tint covering the view with a transparent
 * rounded-rectangle window and an outline, or in greeting-card mode a black rounded rectangle with
 * a transparent oval cut inside it. The overlay is painted into an off-screen bitmap made in
 * onSizeChanged, which also computes the frame rectangle and the view's aspect ratio. onDraw
 * paints the bitmap once after each size change and copies it onto the canvas on every draw; the
 * bitmap is recycled on detach.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.R;

import app.core.RectHelper;
import app.core.UiUtils;

public class CameraFrameView extends AppCompatImageView {

    /**
     * Frame width over height, 1.25; being public and static, it is shared by all instances, and a
     * change affects frames computed afterwards.
     */
    public static float cropAspectRatio = (float) 5 / 4;

    private final float cornerRadius = UiUtils.dpToPx(15);

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greetingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * CLEAR sets covered pixels to fully transparent, which is how the window is cut out of the
     * tint.
     */
    private final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private RectF frameRect;
    private double displayAspectRatio;

    /**
     * True once the overlay has been painted into the current bitmap; onSizeChanged resets it with
     * each new bitmap.
     */
    private boolean overlayDirty;
    private boolean greetingCardMode;
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    private void drawOverlay() {
        // Paints at most once per bitmap; later draws reuse the pixels.
        if (overlayDirty) {
            return;
        }
        overlayDirty = true;

        // Fills the whole bitmap with the tint first, so the shapes below are cut from or drawn
        // over it.
        overlayCanvas.drawPaint(overlayPaint);
        if (greetingCardMode) {
            overlayCanvas.drawRoundRect(
                    frameRect.left,
                    frameRect.top,
                    frameRect.right,
                    frameRect.bottom,
                    cornerRadius,
                    cornerRadius,
                    greetingPaint
            );
            // Clears an oval whose bounds RectHelper derives from the frame, leaving black around
            // it.
            overlayCanvas.drawOval(
                    RectHelper.fitToAspect(frameRect, true),
                    holePaint
            );
        }
        else {
            // Clears the frame area so whatever was drawn beneath this view shows through.
            overlayCanvas.drawRoundRect(
                    frameRect.left,
                    frameRect.top,
                    frameRect.right,
                    frameRect.bottom,
                    cornerRadius,
                    cornerRadius,
                    holePaint
            );
        }
        // The outline is drawn last so it sits on the edge of the cut-out in both modes.
        overlayCanvas.drawRoundRect(
                frameRect.left,
                frameRect.top,
                frameRect.right,
                frameRect.bottom,
                cornerRadius,
                cornerRadius,
                strokePaint
        );
    }

    private void initPaints(Context context) {
        overlayPaint.setColor(ContextCompat.getColor(context, R.color.bg_camera_overlay));
        overlayPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(ContextCompat.getColor(context, R.color.base_control_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(UiUtils.dpToPx(4));

        holePaint.setColor(Color.BLACK);
        holePaint.setXfermode(clearXfermode);

        greetingPaint.setColor(Color.BLACK);
    }

    public double getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled on detach; onDraw checks isRecycled before drawing it.
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
    }

    /**
     * Only the overlay bitmap is drawn; the image drawable is not drawn here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawOverlay();
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new bitmap for each size, and the flag reset lets the next onDraw paint it.
        overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
        overlayDirty = false;

        // Whole view width over height, e.g. 1000 x 800 gives 1.25.
        displayAspectRatio = (double) w * 1 / h;

        // The frame is 80% of the view height with width from cropAspectRatio, centred: a 1000 x
        // 800 view gives 640 tall by 800 wide, insets 100 and 80, so the rect is (100, 80, 900,
        // 720).
        final int height = Math.round(getHeight() * 0.8F);
        final int width = Math.round(height * cropAspectRatio);

        final int horizontalInset = (getWidth() - width) / 2;
        final int verticalInset = (getHeight() - height) / 2;

        frameRect = new RectF(
                horizontalInset,
                verticalInset,
                getWidth() - horizontalInset,
                getHeight() - verticalInset
        );
    }

    public void setGreetingCardMode(boolean isGreetingCard) {
        greetingCardMode = isGreetingCard;
        invalidate();
    }
}
