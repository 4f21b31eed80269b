/*
 * Builds a store link and opens it in an ACTION_VIEW intent when a dialog's positive button runs
 * this action.
 */
package message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import platform.Platform;

/**
 * Opens the store's subscription page for the given subscription (the same pages as the
 * settings screen's cancel path).
 */
public class SubscriptionSettingsArgs implements ErrorDialogConfig.Action {

    private final Platform platform;
    private final String subscriptionIdentifier;

    public SubscriptionSettingsArgs(Platform platform, String subscriptionIdentifier) {
        this.platform = platform;
        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    private String getUrl(Context context) {
        // Amazon builds get the fixed subscriptions library link; any other platform gets the Play
        // page, e.g. sku "monthly" for package "a.b" gives
        // "...subscriptions?sku=monthly&package=a.b".
        if (platform == Platform.AMAZON) {
            return "amzn://apps/library/subscriptions";
        }
        return "https://play.google.com/store/account/subscriptions?sku=" + subscriptionIdentifier
                + "&package=" + context.getPackageName();
    }

    @Override
    public void perform(Context context) {
        // startActivity throws ActivityNotFoundException when no app handles the link, and nothing
        // catches it here.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl(context))));
    }
}
