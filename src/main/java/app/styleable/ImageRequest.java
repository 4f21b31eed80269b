package app.styleable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * A Glide request (the generated API's request type) with the app's two option sets.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Exercise step images: the whole image fits the view, and the step file is read afresh each
     * time, since one path holds a new image for every step.
     */
    public ImageRequest<TranscodeType> applyStepOptions() {
        return (ImageRequest<TranscodeType>) fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
    }

    /**
     * Exercise overview image: the preview fills the view.
     */
    public ImageRequest<TranscodeType> applyOverviewOptions() {
        return (ImageRequest<TranscodeType>) centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    // RequestBuilder returns itself (or its clone) from load(...); these keep the type.

    @Override
    public ImageRequest<TranscodeType> load(Bitmap bitmap) {
        return (ImageRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public ImageRequest<TranscodeType> load(Drawable drawable) {
        return (ImageRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public ImageRequest<TranscodeType> load(String string) {
        return (ImageRequest<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequest<TranscodeType> load(Uri uri) {
        return (ImageRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public ImageRequest<TranscodeType> load(File file) {
        return (ImageRequest<TranscodeType>) super.load(file);
    }

    @Override
    public ImageRequest<TranscodeType> load(Integer resourceId) {
        return (ImageRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public ImageRequest<TranscodeType> load(Object model) {
        return (ImageRequest<TranscodeType>) super.load(model);
    }
}
