/*
 * Clips its children to the shape of a mask drawable. The drawable is rasterised into a bitmap of
 * the view's measured size, and after the children are drawn that bitmap is painted over them with
 * DST_IN, which keeps child pixels only where the mask is opaque. The mask bitmap is rebuilt on
 * every measure and size change, and through invalidateDrawable on each frame of an animated mask.
 * The layout also shrinks itself to 85% of the space offered.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.obvira.smartsketcher.R;

public class MaskingViewLayout extends FrameLayout {

    private static final String TAG = MaskingViewLayout.class.getSimpleName();

    private Paint paint;
    private PorterDuffXfermode xfermode;

    private Drawable mask = null;

    private Bitmap maskBitmap = null;

    public MaskingViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before init because createPaint reads it.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        init();
    }

    private Paint createPaint(boolean freeze) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ANTI_ALIAS_FLAG already turns anti-aliasing on; passing false here would turn it back
        // off.
        paint.setAntiAlias(freeze);
        paint.setXfermode(xfermode);
        return paint;
    }

    private void init() {
        // A hardware layer gives the view its own offscreen buffer, so DST_IN blends with the
        // children only and not with whatever lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        // The mask always starts as bg_avatar; since setMask is private, a different shape can
        // only arrive through invalidateDrawable.
        setMask(getResources().getDrawable(R.drawable.bg_avatar));
        paint = createPaint(true);
    }

    private void setMask(Drawable mask) {
        if (mask != null) {
            this.mask = mask;
            // An AnimationDrawable advances frames through its callback, which routes each new
            // frame to invalidateDrawable here.
            if (mask instanceof AnimationDrawable) {
                mask.setCallback(this);
            }
        } else {
            logMessage("Are you sure you don't want to provide a mask ?");
        }
    }

    private void logMessage(String message) {
        Log.d(TAG, message);
    }

    private Bitmap createMaskBitmap(Drawable bitmapMaskDrawable) {
        if (bitmapMaskDrawable != null) {
            // Before the first measure both sizes are 0 and no bitmap is made; callers then keep
            // the previous mask.
            if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(bitmap);
                bitmapMaskDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
                bitmapMaskDrawable.draw(maskCanvas);
                return bitmap;
            } else {
                logMessage("Can't create a mask with height 0 or width 0. Or the layout has no children and is wrap content");
                return null;
            }
        } else {
            logMessage("No bitmap mask loaded, view will NOT be masked !");
            return null;
        }
    }

    private void updateMask(int w, int h) {
        if (w > 0 && h > 0) {
            if (mask != null) {
                setMaskBitmap(createMaskBitmap(mask));
            }
        } else {
            logMessage("Width and height must be higher than 0");
        }
    }

    private void setMaskBitmap(Bitmap maskBitmap) {
        // A null bitmap is ignored, so the old mask stays. A non-null one recycles the old bitmap
        // before replacing it.
        if (maskBitmap != null) {
            if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
                this.maskBitmap.recycle();
            }
            this.maskBitmap = maskBitmap;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first and the mask after them, so the mask cuts away what they drew.
        super.dispatchDraw(canvas);
        if (maskBitmap != null && paint != null) {
            paint.setXfermode(xfermode);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            // Reset after drawing; the xfermode is set again at the start of every pass.
            paint.setXfermode(null);
        } else {
            logMessage("Mask or paint is null ...");
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (drawable != null) {
            // Whatever drawable is invalidated becomes the new mask and is rasterised again at the
            // current measured size.
            setMask(drawable);
            setMaskBitmap(createMaskBitmap(drawable));
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are cut to 85% regardless of mode: an offer of 200x200 gives 170 for
        // each. Children may use at most that much.
        int maxWidth = Math.round(MeasureSpec.getSize(widthMeasureSpec) * 0.85f);
        int maxHeight = Math.round(MeasureSpec.getSize(heightMeasureSpec) * 0.85f);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child,
                        MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        setMaskBitmap(createMaskBitmap(mask));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMask(w, h);
    }
}
