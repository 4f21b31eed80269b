/*
 * Hosts a shared account layout (back button, title, progress indicator, help button and an
 * orientation animation) and inflates a subclass-chosen layout into a stub whose binding is
 * exposed as T. On create it injects dependencies, may lock tablets to sensor landscape, inflates
 * the common layout into the content container and subscribes to rotation changes that refresh the
 * animation. On resume it requires a CONNECTED BLE state, otherwise it opens the projector pairing
 * screen. While resumed, any later non-connected state also opens pairing. That state watch is
 * disposed in onPause; the rotation subscription lasts until onDestroy.
 */
package com.obvira.smartsketcher.ui.activity;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ProgressPageIndicatorView;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.ble.BleState;
import app.core.RemoteSettings;
import app.core.RotationObserver;
import app.core.Singleton;
import app.core.ToastUtils;
import app.databinding.AccountBaseBinding;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import dagger.android.AndroidInjection;
import io.reactivex.Observable;
import util.HelpLauncher;
import network.NetworkUtils;

public class DataBindingActivity<T extends ViewDataBinding> extends BaseImmersiveActivity {
  private ProjectorViewModel pairViewModel;
  private AccountBaseBinding binding;
  private final CompositeDisposable disposable = new CompositeDisposable();
  /**
   * Kept apart from disposable because it is disposed on every pause and replaced on every resume,
   * while disposable lives until destroy.
   */
  private Disposable clientStateDisposable;
  private final RotationObserver rotationObserver = new RotationObserver();
  /**
   * Stays null until inflateContent has inflated the stub and onStubInflated has bound the
   * inflated view.
   */
  private T stubBinding;

  /**
   * Package-visible so injection code can assign it; AndroidInjection.inject in onCreate must set
   * it before the ProjectorViewModel is built.
   */
  ViewModelProviderFactory viewModelFactory;
  RemoteSettings remoteSettings;

  /**
   * While false, updateAnimationVisibility returns at once and never changes the animation.
   */
  protected boolean isTablet = false;

  /**
   * Hides the animation whenever the resource flag or ToastUtils reports a tablet. Otherwise it
   * shows it only in landscape with auto-rotate enabled, and restarts it either way: a phone in
   * portrait gets GONE and still calls startRotateAnimation.
   */
  private void updateAnimationVisibility() {
    if (!isTablet) {
      return;
    }
    if ((getResources().getBoolean(R.bool.is_tablet)) ||
            ToastUtils.isTablet(this)) {
      binding.orientationAnimation.setVisibility(
              View.GONE);
    } else {
      if (getResources().getConfiguration().orientation ==
              Configuration.ORIENTATION_LANDSCAPE) {
        binding.orientationAnimation.setVisibility(
                (ToastUtils.isAutoRotateEnabled(this)) ? View.VISIBLE :
                        View.GONE);
      } else {
        binding.orientationAnimation.setVisibility(
                View.GONE);
      }
      startRotateAnimation();
    }
  }

  /**
   * Without a network it shows the localized "err_net_not_connected" toast and stops; only with a
   * network does it open the support URL from remoteSettings.
   */
  private void onHelpClick(View v) {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, stringRepository.getString("err_net_not_connected"),
              Toast.LENGTH_SHORT).show();
      return;
    }
  HelpLauncher.launch(this, remoteSettings.getSupportUrl());
  }


  /**
   * Filter predicate for state changes: every state except CONNECTED passes, so IDLE or CONNECTING
   * both reach onPairingStateChanged.
   */
  private static boolean isNotConnected(BleState state) throws Exception {
    return state != BleState.CONNECTED;
  }

  /**
   * The state value is ignored; any event that passed the filter opens the pairing screen.
   */
  private void onPairingStateChanged(BleState state) throws Exception {
    openPairingScreen();
  }

  private void onDeviceChanged(Singleton value) throws Exception {
    updateAnimationVisibility();
  }

  /**
   * Overwrites clientStateDisposable; onResume calls this only after it has confirmed the state is
   * CONNECTED.
   */
  private void observeConnectionState() {
    clientStateDisposable = pairViewModel.stateChanges
            .filter(DataBindingActivity::isNotConnected)
            .subscribe(this::onPairingStateChanged);
  }

  private void startRotateAnimation() {
    binding.orientationAnimation.setAnimation("anim_device_rotate.json");
    binding.orientationAnimation.setRepeatCount(
            ValueAnimator.INFINITE);
    // Source and infinite repeat are reset on each call, but playback starts only if it is not
    // already running, so repeated calls do not restart it.
    if (!binding.orientationAnimation.isAnimating()) {
      binding.orientationAnimation.playAnimation();
    }
  }

  private void stopAnimation() {
    binding.orientationAnimation.clearAnimation();
  }

  private void onStubInflated(final ViewStub stub, View inflated) {
    // Keeps the stub's binding so getBinding can return it as T.
    stubBinding = DataBindingUtil.bind(inflated);
  }

  @Override
  protected void initStrings() {
    super.initStrings();
    binding.helpButton.setText(stringRepository.getString("help"));
  }

  public ImageButton getBackButton() {
    return binding.backButton;
  }

  public ProgressPageIndicatorView getProgressIndicator() {
    return binding.progressIndicator;
  }

  public TextView getTitleView() {
    return binding.titleText;
  }

  /**
   * Returns null if called before inflateContent has run.
   */
  public T getBinding() {
    return stubBinding;
  }

  public View getTapTrapView() {
    return binding.tapTrapView;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateAnimationVisibility();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection and the orientation request come before super.onCreate, so viewModelFactory is
    // ready for the view model built just after.
    AndroidInjection.inject(this);

    if ((getResources().getBoolean(R.bool.is_tablet)) ||
            ToastUtils.isTablet(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    super.onCreate(savedInstanceState);
    pairViewModel = new ViewModelProvider(this, viewModelFactory).get(ProjectorViewModel.class);
    // Attaches the common layout to the content container, so later findViews and the stub live
    // inside it.
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_common, getContentContainer(), true);
    getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    observeKeyboard(binding.rootLayout);

    binding.helpButton.setOnClickListener(v -> onHelpClick(v));
    // emit once right away so the animation visibility is set on start
    disposable.add(rotationObserver.changes
      .startWith(Observable.just(Singleton.INSTANCE))
      .subscribe(this::onDeviceChanged));
    rotationObserver.register(this);
  }

  @Override
  protected void onDestroy() {
    // Undoes the registration from onCreate before the rotation subscription is cleared.
    rotationObserver.unregister(this);
    disposable.clear();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // The null check covers a pause with no earlier subscription, such as after onResume returned
    // early to open pairing.
    if (clientStateDisposable != null) {
        clientStateDisposable.dispose();
    }
    stopAnimation();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When not connected, this resume opens pairing and skips the state watch and the animation.
    if (pairViewModel.getState() != BleState.CONNECTED) {
      openPairingScreen();
      return;
    }
    observeConnectionState();
    updateAnimationVisibility();
    startRotateAnimation();
  }

  /**
   * Always passes ACCOUNT_CREATION as the next screen; subclasses can override this.
   */
  protected void openPairingScreen() {
    startActivity(ProjectorPairActivity.createIntent(this,
            ProjectorPairActivity.NextScreen.ACCOUNT_CREATION));
  }

  protected void onError(Throwable error) {
    error.printStackTrace();
  }

  protected void showErrorText(String errorId) {
    // errorId is a string key looked up in stringRepository, and the result replaces the title
    // text.
    binding.titleText.setText(stringRepository.getString(errorId));
  }

  public void inflateContent(int layoutId) {
    // The listener is set before the null check. Once the stub has inflated, the data-binding
    // proxy returns a null ViewStub, so a second call returns without inflating again.
    binding.accountStub.setOnInflateListener(this::onStubInflated);
    if (binding.accountStub.getViewStub() == null) {
        return;
    }
    binding.accountStub.getViewStub().setLayoutResource(layoutId);
    binding.accountStub.getViewStub().inflate();
  }
}
