/*
 * Centre-crops the bitmap to the requested size with Glide's TransformationUtils, then rounds it
 * through the base transform, so the corners and margin apply at the displayed size.
 */
package transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Like RoundedCornersTransform, after first centre-cropping the bitmap to the requested size.
 */
public class RoundedCornersCropTransform extends RoundedCornersTransform {

    public RoundedCornersCropTransform(int radius, int margin) {
        super(radius, margin);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop has to come first because the base transform keeps its input's size.
        return super.transform(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), outWidth, outHeight);
    }
}
