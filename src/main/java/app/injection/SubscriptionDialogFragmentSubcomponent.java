package app.injection;

import app.dialog.SubscriptionDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injects SubscriptionDialogFragment; the Builder is its AndroidInjector.Factory with no extra
 * members.
 */
public interface SubscriptionDialogFragmentSubcomponent extends AndroidInjector<SubscriptionDialogFragment> {
    interface Builder extends AndroidInjector.Factory<SubscriptionDialogFragment> {
    }
}
