/*
 * Hosts app dialogs in its child fragment manager, keyed by tag, so other screens can show
 * messages and a progress dialog without handling fragments themselves. Each message method first
 * dismisses any dialog already under YesNoDialog.TAG, so only one message shows at a time. The
 * ErrorDialogConfig variant also listens for the dialog's result and runs the configured action on
 * a yes click, with only one such listener at a time. These subscriptions are held until
 * onDestroy.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.CompositeDisposable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.ToastUtils;
import app.dialog.BaseDialogFragment;
import app.dialog.ProgressDialog;
import app.dialog.YesNoDialog;

import message.ErrorDialogConfig;

import io.reactivex.functions.Consumer;

public class UiHelperFragment extends Fragment {

    public static final String TAG = UiHelperFragment.class.getSimpleName();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public static UiHelperFragment newInstance() {
        return new UiHelperFragment();
    }

    public void dismissProgress() {

        final ProgressDialog progressDialog = (ProgressDialog) getChildFragmentManager().findFragmentByTag(ProgressDialog.TAG);

        if (progressDialog != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // raises after the state has been saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        if (!disposable.isDisposed()) {
            // Drops any pending result listener together with the fragment.
            disposable.dispose();
        }
        super.onDestroy();
    }

    // Message dialog

    public BaseDialogFragment showMessage(final String dialogMessage) {

        // Any message dialog already under this tag is passed to dismissAllowingStateLoss() before a new one is shown
        // under the same tag.
        YesNoDialog yesNoDialog = (YesNoDialog) getChildFragmentManager().findFragmentByTag(YesNoDialog.TAG);

        if (yesNoDialog != null) {
            yesNoDialog.dismissAllowingStateLoss();
        }

        yesNoDialog = YesNoDialog.newInstance(dialogMessage, "ok");

        // Portrait forces wide mode; landscape only allows it.
        if (ToastUtils.isPortrait(requireContext())) {
            yesNoDialog.wideMode = true;
        } else {
            yesNoDialog.allowWide = true;
        }

        yesNoDialog.show(getChildFragmentManager(), YesNoDialog.TAG);

        return yesNoDialog;
    }

    public BaseDialogFragment showTranslatedMessage(@NonNull final String dialogMessage) {

        YesNoDialog yesNoDialog = (YesNoDialog) getChildFragmentManager().findFragmentByTag(YesNoDialog.TAG);

        if (yesNoDialog != null) {
            yesNoDialog.dismissAllowingStateLoss();
        }

        // Same steps as showMessage, except the text goes to newTranslatedInstance instead of
        // newInstance.
        yesNoDialog = YesNoDialog.newTranslatedInstance(dialogMessage, "ok");

        if (ToastUtils.isPortrait(requireContext())) {
            yesNoDialog.wideMode = true;
        } else {
            yesNoDialog.allowWide = true;
        }

        yesNoDialog.show(getChildFragmentManager(), YesNoDialog.TAG);

        return yesNoDialog;
    }

    public BaseDialogFragment showMessage(final ErrorDialogConfig dialogMessage) {

        YesNoDialog yesNoDialog = (YesNoDialog) getChildFragmentManager().findFragmentByTag(YesNoDialog.TAG);

        if (yesNoDialog != null) {
            yesNoDialog.dismissAllowingStateLoss();
        }

        // This variant has no orientation check and takes both button labels from the config.
        yesNoDialog = YesNoDialog.newInstanceWithNegative(dialogMessage.getMessage(), dialogMessage.getPositiveText(), dialogMessage.getNegativeText());
        yesNoDialog.show(getChildFragmentManager(), YesNoDialog.TAG);

        // Without an action, no result listener is added. With one, the clear below drops the
        // listener of any earlier dialog, so only the newest dialog's yes can run an action.
        if (dialogMessage.getAction() != null) {

            // One result at a time
            disposable.clear();

            // Passively listen for the result
            disposable.add(yesNoDialog.resultSubject.subscribe(new Consumer<YesNoDialog.YesNoChoice>() {

                @Override
                public void accept(YesNoDialog.YesNoChoice yesNoChoice) throws Exception {

                    // Only YES_CLICK triggers the action; requireContext throws if the fragment is
                    // detached when the result arrives.
                    if (yesNoChoice == YesNoDialog.YesNoChoice.YES_CLICK) {
                        dialogMessage.getAction().perform(requireContext());
                    }
                }
            }));
        }

        return yesNoDialog;
    }

    // Progress dialog

    public void showProgress() {
        // Defaults to a cancellable dialog.
        showProgress(true);
    }

    public void showProgress(boolean cancellable) {

        ProgressDialog progressDialog = (ProgressDialog) getChildFragmentManager().findFragmentByTag(ProgressDialog.TAG);

        // A new dialog is shown only when none exists under the tag, so repeated calls don't stack
        // dialogs, and an existing dialog keeps its own cancellable setting.
        if (progressDialog == null) {

            progressDialog = ProgressDialog.newInstance(cancellable);
            progressDialog.show(getChildFragmentManager(), ProgressDialog.TAG);
        }
    }
}
