package app.styleable;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide (the generated API of a Glide app module, written out by hand): each
 * with(...) takes Glide's lifecycle-bound request manager for the given host and returns it as
 * ImageRequests, whose load(...) gives an ImageRequest with the app's option sets.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static ImageRequests with(Context context) {
        return new ImageRequests(Glide.with(context), context);
    }

    public static ImageRequests with(Activity activity) {
        return new ImageRequests(Glide.with(activity), activity);
    }

    public static ImageRequests with(FragmentActivity activity) {
        return new ImageRequests(Glide.with(activity), activity);
    }

    public static ImageRequests with(Fragment fragment) {
        return new ImageRequests(Glide.with(fragment), fragment.requireContext());
    }

    public static ImageRequests with(View view) {
        return new ImageRequests(Glide.with(view), view.getContext());
    }
}
