package app.injection;

import app.dialog.PurchaseSubscriptionDialog;
import dagger.android.AndroidInjector;

/**
 * Injects PurchaseSubscriptionDialog; the Builder is its AndroidInjector.Factory with no extra
 * members.
 */
public interface PurchaseSubscriptionDialogSubcomponent extends AndroidInjector<PurchaseSubscriptionDialog> {
    interface Builder extends AndroidInjector.Factory<PurchaseSubscriptionDialog> {
    }
}
