/*
 * Built by GlideApp.with from a host's request manager and Context; each load overload asks
 * asDrawable for a new request and sets the model on it, so callers can then add applyStepOptions
 * or applyOverviewOptions before running it.
 */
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
 * GlideRequest for a Drawable, tracked by the host's Glide RequestManager.
 */
public final class GlideRequests {

    private final RequestManager requestManager;
    /**
     * Used only to look up Glide and to pass on to each new request.
     */
    private final Context context;

    GlideRequests(RequestManager requestManager, Context context) {
        this.requestManager = requestManager;
        this.context = context;
    }

    /**
     * Glide.get returns the shared Glide singleton; building a new request on each call keeps
     * options set on one load from reaching another.
     */
    private GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(Glide.get(context), requestManager, Drawable.class, context);
    }

    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public GlideRequest<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public GlideRequest<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public GlideRequest<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public GlideRequest<Drawable> load(Object model) {
        return asDrawable().load(model);
    }
}
