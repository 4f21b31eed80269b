package app.injection;

import app.dialog.SubscriptionCancelDialog;
import dagger.android.AndroidInjector;

/**
 * Injects SubscriptionCancelDialog; the Builder is its AndroidInjector.Factory with no extra
 * members.
 */
public interface SubscriptionCancelDialogSubcomponent extends AndroidInjector<SubscriptionCancelDialog> {
    interface Builder extends AndroidInjector.Factory<SubscriptionCancelDialog> {
    }
}
