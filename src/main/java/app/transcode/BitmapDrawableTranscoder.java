/*
 * Glide transcoder that turns a Bitmap resource into a BitmapDrawable resource using the Resources
 * given at construction.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

/**
 * A {@link ResourceTranscoder} that converts a Bitmap into an Drawable backed by the
 * given Bitmap.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources fails here with an exception instead of later during transcoding.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Glide's lazy wrapper builds the BitmapDrawable with these Resources only when the result
        // is requested.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
