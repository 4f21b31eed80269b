/*
 * Drives BLE pairing with a projector. It scans, connects, discovers services, then requests an
 * MTU change, notifications and an SD card id, showing searching, found and not-found dialogs
 * along the way. onResume subscribes to the ProjectorViewModel's state, response and SD card
 * streams and calls init; onPause stops a scan or an unfinished connect and clears those
 * subscriptions. clientStateReact interprets each new state against previousState, and
 * bleResponseReact handles scan, discovery and notification results. Missing BLE permissions are
 * requested through a ResultViewModel, and init runs again once they are granted.
 */
package com.obvira.smartsketcher.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.analytics.AnalyticsLogger;
import app.ble.BleState;
import driver.BleEvent;
import operation.ResponseResult;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.dialog.BaseDialogFragment;
import app.dialog.BleDeviceSelectionDialog;
import app.dialog.ProjectorFoundDialog;
import app.dialog.ProjectorNotFoundDialog;
import app.dialog.ProjectorSearchingDialog;
import app.dialog.YesNoDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import dagger.android.AndroidInjection;
import permission.PermissionChecks;
import permission.PermissionResult;
import io.reactivex.Completable;
import scan.ScanResultEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ble.protocol.SdCardState;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ProjectorPairBaseActivity extends BaseImmersiveActivity {
  private static final String TAG = "l1";
  private static final int REQUEST_ENABLE_BT = 1;
  /**
   * Seconds to wait after a successful service discovery before the pairing dialogs are dismissed.
   */
  private static final int AFTER_PAIR_DELAY = 1;

  /**
   * Holds the subscriptions made in onResume. onPause clears it rather than disposing it, so the
   * same composite accepts new subscriptions on the next resume.
   */
  private final CompositeDisposable disposable = new CompositeDisposable();

  protected ProjectorViewModel pairViewModel;

  public ViewModelProviderFactory viewModelFactory;
  public AnalyticsLogger analyticsManager;

  protected SoundEffectViewModel soundEffectsViewModel;
  private ResultViewModel permissionViewModel;

  /**
   * Last state handled by clientStateReact, or the state read in init; it decides what an IDLE
   * state means.
   */
  private BleState previousState;
  /**
   * Set on CONNECTING so that only a CONNECTED reached through a connect attempt triggers service
   * discovery; it is reset once used.
   */
  private boolean connectionAttemptMade;

  /**
   * Holds the permission observer and the post-enable scan timer; unlike disposable, it survives
   * onPause and is disposed only in onDestroy.
   */
  private final CompositeDisposable permissionDisposable = new CompositeDisposable();
  /**
   * True from onSaveInstanceState until the next onResume. Dialog methods return early in that
   * window, because fragment transactions after state is saved throw IllegalStateException.
   */
  protected boolean isInstanceSaved;

  /**
   * Subscription to the current device-selection dialog; it is replaced whenever a new dialog is
   * shown.
   */
  private Disposable projectorSelectionDisposable;

  @SuppressLint("CheckResult")
  private void bleResponseReact(BleEvent response) {
    ScanResultEvent scanResult;
    ResponseResult ble;
    ScanResultEvent scanResultEvent = null;
    ResponseResult serviceDiscoveryResult = null;
    // A scan with exactly one device connects to it, more than one shows a selection dialog, and
    // missing data, a wrong data type, a null list or zero devices show not found; for example,
    // three devices open the dialog.
    switch (response.getType()) {
      case SCAN_RESULT:
        if (response.getData() instanceof ScanResultEvent) {
          scanResultEvent = (ScanResultEvent) response.getData();
        }
        scanResult = scanResultEvent;
        if (scanResult != null && scanResult.getDevices() != null
                && scanResult.getDevices().size() == 1) {
          pairViewModel.connect(scanResult.getDevices().get(0));
        } else if (scanResult != null && scanResult.getDevices() != null
                && scanResult.getDevices().size() > 1) {
          showDeviceSelectionDialog(scanResult.getDevices());
        } else {
          showProjectorNotFound();
        }
        break;
      case SERVICE_DISCOVERY_RESULT:
        if (response.getData() instanceof ResponseResult) {
          serviceDiscoveryResult = (ResponseResult) response.getData();
        }
        ble = serviceDiscoveryResult;
        // On OK it shows found, sends the three follow-up requests and dismisses the dialogs after
        // AFTER_PAIR_DELAY on the main thread. Any other status, or no result, shows not found,
        // clears previousState and disconnects.
        if (ble != null && ble.getStatus() == ResponseResult.ResultType.OK) {
          showProjectorFound();
          pairViewModel.requestMtuChange();
          pairViewModel.enableNotifications();
          pairViewModel.requestSdId();
          Completable.timer(AFTER_PAIR_DELAY, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::dismissPairingDialogs);
        } else {
          showProjectorNotFound();
          previousState = null;
          pairViewModel.disconnect();
        }
        break;
      case NOTIFICATION_ENABLE_RESULT:
        if (response.getData() instanceof ResponseResult) {
          serviceDiscoveryResult = (ResponseResult) response.getData();
        }
        ble = serviceDiscoveryResult;
        // Only an ExerciseStepsActivity asks for its position once notifications are enabled;
        // other subclasses ignore this result.
        if ((ble != null) && (ble.getStatus() == ResponseResult.ResultType.OK) && (this instanceof ExerciseStepsActivity)) {
          pairViewModel.requestWhereAmI();
        }
        break;
      default:
        break;
    }
  }

  private void clientStateReact(BleState state) {
    // For IDLE the previous state decides what to do: after CONNECTED it rescans with 6000, after
    // CONNECTING it shows not found, after DISCONNECTING it opens pairing with MAIN_BACK, and
    // after any other state it does nothing.
    switch (state) {
      case IDLE:
        if (previousState == BleState.CONNECTED) {
          pairViewModel.startScan(6000);
        } else if (previousState == BleState.CONNECTING) {
          showProjectorNotFound();
        } else if (previousState == BleState.DISCONNECTING) {
          startActivity(ProjectorPairActivity.createIntent(this, ProjectorPairActivity.NextScreen.MAIN_BACK));
        }
        break;
      case SCANNING:
        showProjectorSearching();
        break;
      case CONNECTING:
        showProjectorSearching();
        connectionAttemptMade = true;
        break;
      case CONNECTED:
        // A CONNECTED state with no preceding CONNECTING here does nothing; init handles an
        // already-connected device.
        if (connectionAttemptMade) {
          connectionAttemptMade = false;
          pairViewModel.discoverServices();
          showProjectorFound();
        }
        break;
      case BLE_DISABLED:
        showProjectorNotFound();
        showBleEnableRequest();
        break;
      case BLE_NOT_AVAILABLE:
        showProjectorNotFound();
        showNoBleSupport();
        break;
      default:
        break;
    }
    // previousState is updated for every state, including those the switch ignores.
    previousState = state;
  }

  /**
   * Safe with no dialogs showing, since each dismiss looks its dialog up by tag and returns when
   * it is absent.
   */
  private void dismissPairingDialogs() {
    dismissProjectorNotFound();
    dismissProjectorSearching();
    dismissProjectorFound();
  }

  private void dismissProjectorFound() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorFoundDialog dialog = (ProjectorFoundDialog) getSupportFragmentManager().findFragmentByTag(ProjectorFoundDialog.TAG);
    if (dialog == null) {
      return;
    }
    dialog.dismiss();
  }

  private void dismissProjectorNotFound() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorNotFoundDialog dialog = (ProjectorNotFoundDialog) getSupportFragmentManager().findFragmentByTag(ProjectorNotFoundDialog.TAG);
    if (dialog == null) {
      return;
    }
    dialog.dismiss();
  }

  private void dismissProjectorSearching() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorSearchingDialog dialog = (ProjectorSearchingDialog) getSupportFragmentManager().findFragmentByTag(ProjectorSearchingDialog.TAG);
    if (dialog == null) {
      return;
    }
    dialog.dismiss();
  }

  private void observeAdapterState() {
    disposable.add(pairViewModel.stateChanges.subscribe(this::clientStateReact));
  }

  private void observeBlePermission() {
    permissionDisposable.add(permissionViewModel.inputSubject
            .subscribe(permissionResult -> {
              if (permissionResult == PermissionResult.PERMISSION_GRANTED) {
                permissionDisposable.clear();
                init();
              }
            }));
  }

  private void observeBleResponse() {
    disposable.add(pairViewModel.responses.subscribe(
        this::bleResponseReact));
  }

  /**
   * Subclasses return true to have SD card info passed to sdCardReact.
   */
  protected boolean isSdCardDependent() {
    return false;
  }

  private void observeSdCardEvent() {
    disposable.add(pairViewModel.sdIdInfos
        .subscribe(sdCardInfo -> {
          if (isSdCardDependent()) {
            sdCardReact(sdCardInfo, AnalyticsLogger.ScreenName.NONE);
          }
        })
    );
  }

  private void showBleEnableRequest() {
    // From Android 12 the enable request is shown only if BLE permissions are already held; older
    // versions always show it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      if (PermissionChecks.hasBlePermissions(this)) {
        showBleEnableRequestDelay();
      }
    } else {
      showBleEnableRequestDelay();
    }
  }

  private void showBleEnableRequestDelay() {
    // Waits one second on the main looper and skips the launch if the activity has been destroyed
    // by then.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (!isDestroyed()) {
          btActivityResultLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
      }, 1000);
  }

  private void showDeviceSelectionDialog(List<BluetoothDevice> devices) {
    if (isInstanceSaved) {
      return;
    }
    // remove old dialog
    BleDeviceSelectionDialog dialog = (BleDeviceSelectionDialog) getSupportFragmentManager().findFragmentByTag(BleDeviceSelectionDialog.TAG);
    if (dialog != null) {
      dialog.dismiss();
    }

    dialog = BleDeviceSelectionDialog.newInstance(devices);
    dialog.show(getSupportFragmentManager(), BleDeviceSelectionDialog.TAG);
    if ((projectorSelectionDisposable != null) && (!projectorSelectionDisposable.isDisposed())) {
        projectorSelectionDisposable.dispose();
    }
    // The first selected device connects and the subscription then disposes itself, so later
    // selections are ignored.
    projectorSelectionDisposable = dialog.getSelectedDeviceStream().subscribe(
            selected -> {
              pairViewModel.connect(selected);
              projectorSelectionDisposable.dispose();
            });
  }

  private void showNoBleSupport() {
    if (isInstanceSaved) {
      return;
    }
    YesNoDialog dialog = (YesNoDialog) getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG);
    // Shown only if no YesNoDialog is already under that tag; the arguments are string keys.
    if (dialog == null) {
      YesNoDialog.newInstance("err_ble_not_supported", "ok")
          .show(getSupportFragmentManager(), YesNoDialog.TAG);
    }
  }

  private void showProjectorFound() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorFoundDialog dialog = (ProjectorFoundDialog) getSupportFragmentManager().findFragmentByTag(ProjectorFoundDialog.TAG);
    // Returns if a found dialog is already showing; otherwise all three pairing dialogs are
    // dismissed first, so only one is visible at a time.
    if (dialog != null) {
      return;
    }
    dismissPairingDialogs();
    dialog = ProjectorFoundDialog.newInstance();
    dialog.show(getSupportFragmentManager(), ProjectorFoundDialog.TAG);
  }

  private void showProjectorNotFound() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorNotFoundDialog dialog = (ProjectorNotFoundDialog) getSupportFragmentManager().findFragmentByTag(ProjectorNotFoundDialog.TAG);
    if (dialog != null) {
      return;
    }
    dismissPairingDialogs();
    dialog = ProjectorNotFoundDialog.newInstance();
    dialog.show(getSupportFragmentManager(), ProjectorNotFoundDialog.TAG);
  }

  private void showProjectorSearching() {
    if (isInstanceSaved) {
      return;
    }
    ProjectorSearchingDialog dialog = (ProjectorSearchingDialog) getSupportFragmentManager().findFragmentByTag(ProjectorSearchingDialog.TAG);
    if (dialog != null) {
      return;
    }
    dismissPairingDialogs();
    dialog = ProjectorSearchingDialog.newInstance();
    dialog.show(getSupportFragmentManager(), ProjectorSearchingDialog.TAG);
  }

  /**
   * With permissions it records the current state. A state other than CONNECTED, CONNECTING or
   * BLE_DISABLED starts a scan after 500 ms; CONNECTED dismisses the dialogs and asks for the SD
   * id; CONNECTING and BLE_DISABLED do nothing here.
   */
  protected void init() {
    if (PermissionChecks.hasBlePermissions(this)) {
      previousState = pairViewModel.getState();
      if (pairViewModel.getState() != BleState.CONNECTED &&
              pairViewModel.getState() != BleState.CONNECTING &&
              pairViewModel.getState() != BleState.BLE_DISABLED) {

        disposable.add(
                Completable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> pairViewModel.startScan(6000)));

      } else if (pairViewModel.getState() == BleState.CONNECTED) {
        dismissPairingDialogs();
        pairViewModel.requestSdId();
      }
    } else {
      // The observer is attached before the request is posted; on a grant it clears itself and
      // runs init again.
      observeBlePermission();
      permissionViewModel.postResult(PermissionChecks.getBlePermissionGroup());
    }
  }


  /**
   * Registered in onCreate, because the Activity Result API requires registration before the
   * activity is started.
   */
  private ActivityResultLauncher<Intent> btActivityResultLauncher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must come before the view models are built from viewModelFactory.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    pairViewModel = new ViewModelProvider(this, viewModelFactory).get(ProjectorViewModel.class);
    soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
    permissionViewModel = new ViewModelProvider(this, viewModelFactory).get(ResultViewModel.class);
    btActivityResultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
              // Only RESULT_OK, meaning Bluetooth was enabled, continues; it then waits 1500 ms
              // and scans with 10000.
              if (result.getResultCode() != Activity.RESULT_OK) {
                return;
              }
              permissionDisposable.add(Completable.timer(1500, TimeUnit.MILLISECONDS)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(() -> pairViewModel.startScan(10000)));
            });
  }

  @Override
  protected void onDestroy() {
    btActivityResultLauncher.unregister();
    // Disposed rather than cleared, because the activity is not reused after destroy.
    permissionDisposable.dispose();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    Log.d(TAG, "Dispose observables");
    // A scan or an unfinished connect is stopped on pause; an established connection is left open.
    if (pairViewModel.getState() == BleState.SCANNING) {
      pairViewModel.stopScan();
    }
    if (pairViewModel.getState() == BleState.CONNECTING) {
      pairViewModel.disconnect();
    }
    disposable.clear();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is reset before init and the new subscriptions run, so the dialogs they trigger are
    // allowed.
    isInstanceSaved = false;
    Log.d(TAG, "Register observables");
    pairViewModel.setActivityName(getClass().getSimpleName());
    observeAdapterState();
    observeBleResponse();
    observeSdCardEvent();
    // init runs last, after the observers are attached, so the state changes it causes are seen.
    init();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    isInstanceSaved = true;
    super.onSaveInstanceState(outState);
  }


  protected void sdCardReact(SdCardState info, AnalyticsLogger.ScreenName screenName) {
    // An id of zero logs nothing; any other id is logged with the card id, firmware version and
    // screen name.
    if (info.getId() != 0) {
      analyticsManager.logCardError(info.getId(),
          info.getCard().getCardId(), pairViewModel.getFirmwareVersion(), screenName);
    }
  }

  public BaseDialogFragment showMessage(String message) {
    // Returns null when state is saved, the activity is finishing or no UiHelperFragment is under
    // its tag; otherwise it delegates and returns that fragment's dialog.
    if (isInstanceSaved) {
        return null;
    }
    if (isFinishing()) {
        return null;
    }

    UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
    if (fragment == null) {
        return null;
    }
    return fragment.showMessage(message);
  }
}
