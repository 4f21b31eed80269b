/*
 * Base activity that keeps the window in sticky immersive full-screen mode, leaves that mode while
 * the soft keyboard appears to be open, and hosts subclass content inside a shared frame layout. A
 * global layout listener pushes keyboard state into a subject, and the subscriber on the main
 * thread switches the system UI flags. Each onStart begins a translation refresh whose
 * subscription is cleared in onStop and onDestroy, and the initStrings hook runs when the refresh
 * ends. A headless permission fragment is found by tag, and instanceSaved tracks whether state has
 * been saved since the last resume.
 */
package com.obvira.smartsketcher.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.databinding.FrameContainerBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import permission.PermissionFragment;
import permission.PermissionGroup;
import app.repository.StringRepository;

public abstract class BaseImmersiveActivity extends AppCompatActivity {

    /**
     * Keyboard state that observeKeyboard infers from the visible display frame.
     */
    private enum KeyboardStatus {
        CLOSED, OPEN
    }

    private static final String TAG = "z0";

    private FrameContainerBinding binder;
    /**
     * True from onSaveInstanceState until the next onResume, so subclasses can check whether state
     * is already saved before committing fragment transactions, which throw after that point.
     */
    private boolean instanceSaved;

    ViewModelProviderFactory viewModelFactory;
    StringRepository stringRepository;

    /**
     * Carries keyboard changes from the layout listener to the subscriber built in
     * reactToKeyboardStatus; a PublishSubject delivers only events sent after subscribing, which
     * is why observeKeyboard subscribes before registering the listener.
     */
    private final PublishSubject<KeyboardStatus> keyboardStatusSubject = PublishSubject.create();
    /**
     * Kept separately so onDestroy can dispose the keyboard subscription.
     */
    private Disposable keyboardDisposable = null;
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so onStart can add
     * a new refresh after every onStop.
     */
    private final CompositeDisposable translationDisposables = new CompositeDisposable();

    @SuppressLint("CheckResult")
    private void reactToKeyboardStatus() {
        // Observed on the main thread because the subscriber changes window flags; OPEN brings the
        // system bars back, CLOSED hides them again.
        keyboardDisposable = keyboardStatusSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyboardStatus -> {
                    if (keyboardStatus == KeyboardStatus.OPEN) {
                        exitImmersiveMode();
                    }
                    else {
                        enterImmersiveMode();
                    }
                });
    }

    protected void enterImmersiveMode() {
        // Sticky immersive hides the status and navigation bars until swiped, and the LAYOUT_*
        // flags lay content out as if the bars were already hidden, so the layout does not shift
        // when they show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void exitImmersiveMode() {
        // Clears every flag, bringing both system bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected ViewGroup getContentContainer() {
        return binder.contentContainer;
    }

    /**
     * Returns the headless fragment added by initPermissionHelper, or null if it has not been
     * added.
     */
    @Nullable
    protected PermissionFragment getPermissionHelper() {
        return (PermissionFragment) getSupportFragmentManager().findFragmentByTag(PermissionFragment.TAG);
    }

    @Nullable
    protected PermissionGroup getPermissions() {
        // Null when no helper fragment exists; otherwise whatever group the helper reports as
        // pending.
        PermissionFragment permissionHelper = getPermissionHelper();
        if (permissionHelper == null) {
            return null;
        }
        return permissionHelper.getPendingGroup();
    }

    protected void hideSoftInput() {
        // A focused view is needed for its window token; with nothing focused the keyboard is left
        // alone and immersive mode is not reapplied.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            // Reapplied at once instead of waiting for the layout listener to report CLOSED.
            enterImmersiveMode();
        }
    }

    protected void initPermissionHelper() {
        // Looks up by tag first because after recreation the fragment manager restores the earlier
        // fragment, and adding another would leave two.
        if (getSupportFragmentManager()
                .findFragmentByTag(PermissionFragment.TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(PermissionFragment.newInstance(), PermissionFragment.TAG)
                    .commit();
        }
    }

    /**
     * Hook for subclasses to bind translated text; updateTranslation calls it when a refresh ends.
     */
    protected void initStrings() {}

    public boolean isInstanceSaved() {
        return instanceSaved;
    }

    /**
     * Subscribes first, then registers a layout listener that judges keyboard visibility from how
     * much of the root view's height the visible frame leaves uncovered; it emits on every layout
     * pass, so repeated states just reapply the same flags.
     */
    protected void observeKeyboard(ViewGroup rootView) {
        reactToKeyboardStatus();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getRootView().getHeight();

                    // Example: root height 2000 px with visible frame top 0 and bottom 1200 leaves
                    // 800 px, above the 300 px (15%) threshold, so OPEN; bottom 1950 leaves 50 px,
                    // so CLOSED.
                    int keypadHeight = screenHeight - (r.bottom + r.top);
                    if (keypadHeight > screenHeight * 0.15F) {
                        keyboardStatusSubject.onNext(KeyboardStatus.OPEN);
                    }
                    else {
                        keyboardStatusSubject.onNext(KeyboardStatus.CLOSED);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the shared frame; subclasses place their views in the container returned by
        // getContentContainer().
        binder = DataBindingUtil.setContentView(this, R.layout.activity_base_rounded_corners);
        // Clips all children to the root frame's outline so they follow its shape.
        binder.rootFrame.setClipToOutline(true);
        // Content is laid out left to right even under right-to-left locales.
        binder.contentContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        enterImmersiveMode();
    }

    @Override
    protected void onDestroy() {
        // Null when observeKeyboard was never called.
        if (keyboardDisposable != null) {
            keyboardDisposable.dispose();
            keyboardDisposable = null;
        }
        // Disposes a refresh that may still be pending.
        translationDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Merges the new intent's extras into the one returned by getIntent(), overwriting equal
        // keys, so later reads of getIntent() see them; an intent without extras changes nothing.
        if (intent.getExtras() != null) {
            getIntent().putExtras(intent.getExtras());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instanceSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceSaved = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a non-forced translation refresh each time the activity becomes visible; onStop
        // cancels it if still running.
        updateTranslation(false);
    }

    @Override
    protected void onStop() {
        translationDisposables.clear();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs, other windows or the keyboard, and reapplying the flags
        // here hides the bars again.
        if (hasFocus) {
            enterImmersiveMode();
        }
    }

    protected void updateTranslation(boolean forceRefresh) {
        // onErrorComplete turns a failed refresh into completion, so initStrings runs after
        // success and failure alike and no error reaches subscribe(); the subscription is held so
        // onStop or onDestroy can cancel it.
        translationDisposables.add(stringRepository.refreshTranslation(forceRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .doOnComplete(() -> {
                    initStrings();
                })
                .subscribe());
    }
}
