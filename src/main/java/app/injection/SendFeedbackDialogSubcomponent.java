package app.injection;

import app.dialog.SendFeedbackDialog;
import dagger.android.AndroidInjector;

/**
 * Injects SendFeedbackDialog; the Builder is its AndroidInjector.Factory, adding no members.
 */
public interface SendFeedbackDialogSubcomponent extends AndroidInjector<SendFeedbackDialog> {
    interface Builder extends AndroidInjector.Factory<SendFeedbackDialog> {
    }
}
