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
 * GlideRequests, whose load(...) gives an GlideRequest with the app's option sets.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context), context);
    }

    public static GlideRequests with(Activity activity) {
        return new GlideRequests(Glide.with(activity), activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return new GlideRequests(Glide.with(activity), activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment), fragment.requireContext());
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view), view.getContext());
    }
}
