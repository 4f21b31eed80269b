/*
 * Supplies the dialog behaviour that the subclasses below share. Each resume refreshes
 * translations and then calls the initStrings hook, which subclasses override to fill their
 * labels. Each pause clears every RxJava subscription in disposables. Subclasses call
 * super.onCreateView only for window setup and then return their own view. That setup gives the
 * window a transparent background and the activity's system UI visibility, and keeps it
 * unfocusable until relayoutWindow runs on show.
 */
package app.dialog;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.repository.StringRepository;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaseDialogFragment extends DialogFragment {

  StringRepository translations;

  protected CompositeDisposable disposables = new CompositeDisposable();

  protected void initStrings() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    AndroidSupportInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // No dialog exists when the fragment is not shown as one, so window setup is skipped.
    if (getDialog() == null) {
      return null;
    }
    setupWindow();
    return null;
  }

  @Override public void onPause() {
    disposables.clear();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    updateTranslation();
  }

  protected void updateTranslation() {
    // Because onErrorComplete comes before doOnComplete, initStrings still runs on the main thread
    // when the refresh fails; a refresh that has not finished by pause is dropped when disposables
    // is cleared.
    disposables.add(
        translations.refreshTranslation(false).observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .doOnComplete(this::initStrings)
            .subscribe()
    );
  }

  protected void setupWindow() {
    // Colour value 0 is fully transparent; the not-focusable flag set next is cleared again in
    // relayoutWindow once the dialog is shown.
    requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    requireDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    requireDialog().getWindow().getDecorView().setSystemUiVisibility(
        requireActivity().getWindow().getDecorView().getSystemUiVisibility());
    requireDialog().setOnShowListener(this::onDialogShow);
  }

  private void onDialogShow(DialogInterface dialogInterface) {
    relayoutWindow(dialogInterface);
  }

  // Drops the not-focusable flag once shown and pushes the updated window attributes.
  protected void relayoutWindow(DialogInterface dialogInterface) {
    try {
      if (getDialog() != null) {
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      }
      if (getActivity() != null) {
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
            .updateViewLayout(
                getDialog().getWindow().getDecorView(),
                getDialog().getWindow().getAttributes()
            );
      }
    } catch (Exception e) {
      // A failure here is only printed, and the window keeps whatever flags it had.
      e.printStackTrace();
    }
  }
}
