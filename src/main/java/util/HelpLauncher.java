package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvira.smartsketcher.R;

import network.NetworkUtils;

/**
 * Opens a web page (help, buy, no-projector, privacy, terms, a push message's link) in the
 * browser. Offline nothing is opened and the app's "not connected" message is shown instead.
 * The callers use three names for the same thing. Without a URL (a push message that has an image
 * but no link) nothing happens.
 */
public class HelpLauncher {

    public static void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            Toast.makeText(context, R.string.err_net_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from a non-activity context the browser needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String url) {
        open(context, url);
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }
}
