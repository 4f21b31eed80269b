package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.obvira.smartsketcher.SmartSketcherApp;

public class UiUtils {
    /**
     * Uses the system display density, so 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * A null context counts as dead; a non-Activity context always counts as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }

        if ((context instanceof Activity)) {
            return !(((Activity) context).isDestroyed() || ((Activity) context).isFinishing() );
        } else {
            return true;
        }
    }

    public static int resolveSize(Class clazz, int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize =  View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED: /* Parent says we can be as big as we want. Just don't be larger than max size imposed on ourselves. */
                break;

            case View.MeasureSpec.AT_MOST:  /* Parent says we can be as big as we want, up to specSize. Don't be larger than specSize, and don't be larger than the max size imposed on ourselves. */
                result = Math.min(desiredSize, specSize);
                break;

            case View.MeasureSpec.EXACTLY: /* No choice. Do what we are told. */
                result = specSize;
                break;
        }
        // Only shrinking is logged; EXACTLY can also return more than desired.
        if (result < desiredSize) {
            Log.e(clazz.getSimpleName(),"The view is smaller then desired");
        }
        return result;
    }

    /**
     * Channels are weighted 0.299/0.587/0.114, then halved and inverted, so white gives 0.5 and
     * black gives 1.0.
     */
    public static float getLuminance(int color) {
        float red = Color.red(color) * 0.299f;
        float green = Color.green(color) * 0.587f;
        float blue = Color.blue(color) * 0.114f;
        return 1f - ((red + green + blue) * 0.5f / 255f);
    }

    /**
     * The result is a power of two. For example, 4000x3000 with 1000x750 requested gives 4, which
     * decodes at exactly 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            int breakIteration = 0;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
                breakIteration++;
                // Stops after ten doublings, capping the result at 1024. A requested size of 0
                // would otherwise keep doubling.
                if (breakIteration == 10) {
                    SmartSketcherApp.logMessage("calculateInSampleSize: breakIteration is " + 10 + ". reqWidth=" + reqWidth + ", reqHeight=" + reqHeight + ", height=" + height + ", width=" + width + ", inSampleSize=" + inSampleSize);
                    break;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * Halves saturation. HSVToColor sets alpha to 0xFF, so the input alpha is dropped.
     */
    public static int desaturate(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color,hsv);
        hsv[1] *= 0.5f;

        return Color.HSVToColor(hsv);
    }

    /**
     * Scales brightness to 80%, and alpha becomes opaque the same way.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color,hsv);
        hsv[2] *= 0.8f;

        return Color.HSVToColor(hsv);
    }
}
