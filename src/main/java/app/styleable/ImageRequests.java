package app.styleable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * One host's image requests (the generated API's request manager): every load(...) starts an
 * ImageRequest for a Drawable, tracked by the host's Glide RequestManager.
 */
public final class ImageRequests {

    private final RequestManager requestManager;
    private final Context context;

    ImageRequests(RequestManager requestManager, Context context) {
        this.requestManager = requestManager;
        this.context = context;
    }

    private ImageRequest<Drawable> asDrawable() {
        return new ImageRequest<>(Glide.get(context), requestManager, Drawable.class, context);
    }

    public ImageRequest<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public ImageRequest<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public ImageRequest<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public ImageRequest<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public ImageRequest<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public ImageRequest<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public ImageRequest<Drawable> load(Object model) {
        return asDrawable().load(model);
    }
}
