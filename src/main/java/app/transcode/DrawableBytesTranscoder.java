/*
 * Glide transcoder that routes a Drawable to one of two byte encoders by its runtime type. A
 * BitmapDrawable has its Bitmap wrapped in a pool-backed resource for bitmapEncoder. A GifDrawable
 * resource is passed on as-is to gifEncoder. Every other Drawable type, and a null one, gives a
 * null result.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Pool given to each BitmapResource created here, so its recycle returns the Bitmap to this
     * pool.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapEncoder,
            ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Wraps only the Bitmap taken from the drawable; the outer Drawable resource is not
            // handed to bitmapEncoder.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapEncoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The resource is reused directly, since its content was just checked to be a
            // GifDrawable.
            return gifEncoder.transcode(asGifResource(toTranscode), options);
        }
        // Reached for any other Drawable type and for a null drawable, as instanceof is false for
        // null.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> asGifResource(Resource<Drawable> toTranscode) {
        // Java forbids a direct cast between these generic types, so the raw Resource step is
        // needed; the cast holds because transcode checks the content type first.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }
}
