/*
 * Runs the Bluetooth pairing screen. It checks permissions, the adapter and location, starts a
 * timed scan through ProjectorViewModel, and reacts to that view model's state and response
 * streams by switching between the idle, scanning, paired and retry layouts. A scan with one
 * device connects to it at once, several devices open a picker, and none shows the retry layout. A
 * connection starts service discovery; a successful discovery sends setup requests and, after a
 * one-second timer, opens the screen chosen by the NextScreen extra and finishes. Stream
 * subscriptions are added in onStart and cleared in onStop, while scanning is restarted in
 * onResume and stopped in onPause.
 */
package com.obvira.smartsketcher.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import dagger.android.AndroidInjection;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.ble.BleState;

import app.dialog.BleDeviceSelectionDialog;
import app.dialog.YesNoDialog;

import app.core.RemoteSettings;

import driver.BleEvent;
import operation.ResponseResult;

import permission.PermissionChecks;
import permission.PermissionResult;

import scan.ScanResultEvent;

import util.HelpLauncher;
import network.NetworkUtils;

import app.databinding.PanelBaseBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.junit.Assert;

/**
 * Hosts the pairing views inside the base immersive layout; callers build its intent with
 * createIntent so the KEY_NEXT_SCREEN extra is present.
 */
public class ProjectorPairActivity extends BaseImmersiveActivity {

    @Inject
    ViewModelProviderFactory viewModelFactory;

    @Inject
    RemoteSettings remoteSettings;

    private static final String TAG = ProjectorPairActivity.class.getSimpleName();

    /**
     * Destination opened after a successful pairing. It travels as a Serializable extra, and
     * navigateToNextScreen maps each constant to one activity intent.
     */
    public enum NextScreen {
        MAIN,
        MAIN_BACK,
        SIGN_IN,
        ACCOUNT_CREATION,
        ACCOUNT_ACTIVATION
    }

    private ProjectorViewModel bleViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    private ResultViewModel permissionViewModel;

    /**
     * Holds the state, response and device-picker subscriptions. It is cleared in onStop and
     * refilled in onStart, so those streams are observed only while the screen is visible.
     */
    private final CompositeDisposable stateSubscriptions = new CompositeDisposable();
    /**
     * Holds permission-result subscriptions; they are removed on the first grant or in onStop.
     */
    private final CompositeDisposable permissionSubscriptions = new CompositeDisposable();

    /**
     * Subscription to the current location dialog's result. It sits outside the composites and is
     * replaced each time a new location dialog is built.
     */
    private Disposable locationSubscription;
    private Disposable navigationTimer;
    /**
     * Set when service discovery succeeds and reset on back press. onStart reads it to restart the
     * one-second timer that onStop disposed.
     */
    private boolean navigationPending = false;
    /**
     * Last picker subscription, kept so that a replacement picker can remove it from
     * stateSubscriptions.
     */
    private Disposable deviceSelectionSubscription;

    private PanelBaseBinding binding;
    private NextScreen nextScreen;

    private ActivityResultLauncher<Intent> enableBluetoothLauncher;
    /**
     * Set when the user approves the system enable-Bluetooth request. The next resumeScanning
     * consumes it and scans for 10000 ms instead of 6000.
     */
    private boolean returnedFromEnableRequest = false;

    /**
     * Only RESULT_OK sets the flag; any other result code leaves it unchanged.
     */
    private void onEnableBluetoothResult(ActivityResult result) {
        switch (result.getResultCode()) {
            case Activity.RESULT_OK:
                returnedFromEnableRequest = true;
                return;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so the view model factory and remote settings are set before
        // anything below reads them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Inflates the pairing layout into the base class's content container and attaches it
        // there.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pair, getContentContainer(), true);

        Bundle args = getIntent().getExtras();
        // Starting without any extras fails here with an AssertionError; createIntent always
        // supplies KEY_NEXT_SCREEN.
        Assert.assertNotNull("Bundle can't be null", args);

        nextScreen = (NextScreen) args.getSerializable("KEY_NEXT_SCREEN");

        // Get the ViewModel
        bleViewModel = new ViewModelProvider(this, viewModelFactory).
                get(ProjectorViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).
                get(SoundEffectViewModel.class);
        permissionViewModel = new ViewModelProvider(this, viewModelFactory).
                get(ResultViewModel.class);

        // Make action text underline
        TextView t = binding.titleText;
        int flags = t.getPaintFlags();
        // Bitwise OR adds the underline and keeps whatever paint flags the text view already had.
        t.setPaintFlags(flags | Paint.UNDERLINE_TEXT_FLAG);

        initPermissionHelper();

        binding.actionButton.setOnClickListener(this::onHelpClick);
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.shadowButton.setOnClickListener(this::onContinueScanClick);
        binding.titleText.setOnClickListener(this::onNoProjectorSsClick);

        // Registered during onCreate because the Activity Result API needs registration before the
        // activity starts. Results go to onEnableBluetoothResult.
        enableBluetoothLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onEnableBluetoothResult);

    }

    public void onNoProjectorSsClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        HelpLauncher.open(this, remoteSettings.getNoProjectorUrl());
    }

    public void onHelpClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // Without a network connection the help page is not opened; a short toast with the
        // localized error shows instead.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this,
                    stringRepository.getString("err_net_not_connected"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        HelpLauncher.open(this, remoteSettings.getHelpUrl());
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Cancels any pending navigation first, so the timer cannot open the next screen after the
     * user leaves. It then drops the BLE connection and returns to the welcome screen through a
     * clear-top intent.
     */
    @Override
    public void onBackPressed() {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        navigationPending = false;
        if (navigationTimer != null) {
            navigationTimer.dispose();
        }
        bleViewModel.disconnect();
        startActivity(WelcomeActivity.createClearTopIntent(this));
    }

    public void onContinueScanClick(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        startPairing();
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.actionButton.setText(stringRepository.getString("help"));
        binding.shadowButton.setText(stringRepository.getString("c_ontinue"));
        binding.titleText.setText(stringRepository.getString("wel_no_smart_sketcher"));
    }

    @Override
    protected void onStart() {
        // Re-subscribes to both view model streams each time the screen becomes visible. It
        // restarts the one-second navigation timer if pairing finished while the screen was
        // stopped.
        super.onStart();
        observeAdapterState();
        observeBleResponse();
        if (navigationPending) {
            startNavigationTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() rather than dispose() is used so that onStart can add new subscriptions to the
        // same composites later.
        permissionSubscriptions.clear();
        stateSubscriptions.clear();
        if (navigationTimer != null) {
            navigationTimer.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "Start observers");

        // The layout is set from the view model's current state before resumeScanning may start a
        // new scan.
        if (bleViewModel.getState() == BleState.SCANNING) {
            showScanningState();
        } else {
            showIdleState();
        }

        resumeScanning();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "Clear observers");

        // Every pause stops the scan and drops a connection that is still being set up. An
        // established connection is kept, so pairing can carry on after the pause.
        bleViewModel.stopScan();
        if (bleViewModel.getState() == BleState.CONNECTING) {
            bleViewModel.disconnect();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the enable-Bluetooth launcher registered in onCreate.
        enableBluetoothLauncher.unregister();
        super.onDestroy();
    }

    // Private methods

    private void navigateToNextScreen() {
        // Each NextScreen value maps to one intent factory. MAIN and MAIN_BACK differ only in
        // which MainActivity factory they call.
        switch (nextScreen) {
            case SIGN_IN:
                startActivity(SignInActivity.createIntent(this));
                break;
            case ACCOUNT_CREATION:
                startActivity(AccountCreationActivity.createIntent(this));
                break;
            case ACCOUNT_ACTIVATION:
                startActivity(AccountActivationActivity.createIntent(this));
                break;
            case MAIN:
                startActivity(MainActivity.intentForNewTask(this));
                break;
            case MAIN_BACK:
                startActivity(MainActivity.intentForRestart(this));
                break;
        }
    }

    /**
     * Declared to throw Exception so it can serve as the timer's completion action. It finishes
     * this activity after starting the next one.
     */
    private void navigateToNextScreenAndFinish() throws Exception {
        navigateToNextScreen();
        finish();
    }

    private void startNavigationTimer() {
        // Waits one second, then navigates on the main thread. The Disposable is stored so back
        // press and onStop can cancel it.
        navigationTimer = Completable.timer(1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::navigateToNextScreenAndFinish);
    }

    /**
     * An attached YesNoDialog under the shared tag blocks a new one. Because the location,
     * manual-location and no-BLE dialogs share that tag, only one of them is shown at a time.
     */
    private void showLocationEnableDialog() {
        YesNoDialog dialog = (YesNoDialog) getSupportFragmentManager().
                findFragmentByTag(YesNoDialog.TAG);

        if (dialog != null) {
            return;
        }

        dialog = YesNoDialog.newInstanceWithNegative(
                "ble_location_enable", "ok", "cancel");

        // Any subscription to an earlier dialog is disposed before the new dialog's stream is
        // subscribed.
        if (locationSubscription != null) {
            locationSubscription.dispose();
            locationSubscription = null;
        }

        // When the activity is finishing or destroyed, nothing is attached and the dialog built
        // above is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        locationSubscription = dialog.resultSubject.
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::onLocationSettingsResult, this::logError);

        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        getSupportFragmentManager().
                beginTransaction().
                add(dialog, YesNoDialog.TAG).
                commitAllowingStateLoss();
    }

    /**
     * Scan and service-discovery results arrive here; bleResponseReact ignores other event types.
     */
    private void observeBleResponse() {
        Disposable d1 = bleViewModel.responses.
                subscribe(this::bleResponseReact, this::logError);

        stateSubscriptions.add(d1);
    }

    /**
     * A subscription is added on each startPairing call that lacks permissions. All of them stay
     * until a grant or onStop clears the composite.
     */
    private void observeBlePermission() {
        Disposable d = permissionViewModel.inputSubject
                .subscribe(this::onBlePermissionResult, this::logError);

        permissionSubscriptions.add(d);
    }

    /**
     * Any result other than a grant is ignored and listening continues. On a grant the listeners
     * are removed and isBleReady is called, the same call startPairing makes when the adapter is
     * off.
     */
    private void onBlePermissionResult(PermissionResult permissionResult) throws Exception {
        if (permissionResult != PermissionResult.PERMISSION_GRANTED) {
            return;
        }
        permissionSubscriptions.clear();
        bleViewModel.isBleReady();
    }

    /**
     * Adapter and connection state changes drive the layout through clientStateReact.
     */
    private void observeAdapterState() {
        Disposable d = bleViewModel.stateChanges
                .subscribe(this::clientStateReact, this::logError);

        stateSubscriptions.add(d);
    }

    @SuppressLint("CheckResult")
    private void bleResponseReact(BleEvent event) {
        // For example, a scan with exactly one device connects to it at once, and two or more open
        // the picker. A payload that is not a ScanResultEvent, a null list or an empty list shows
        // the retry layout.
        switch (event.getType()) {
            case SCAN_RESULT:
                ScanResultEvent sre = null;
                if (event.getPayload() instanceof ScanResultEvent) {
                    sre = (ScanResultEvent) event.getPayload();
                }

                if (sre != null &&
                        sre.getDevices() != null &&
                        sre.getDevices().size() == 1) {

                    bleViewModel.connect(sre.getDevices().get(0));

                } else if (sre != null &&
                        sre.getDevices() != null &&
                        sre.getDevices().size() > 1) {
                    showDeviceSelectionDialog(sre.getDevices());
                } else {
                    showRetryState();
                }

                break;

            case SERVICE_DISCOVERY_RESULT:
                ResponseResult sdr = null;
                if (event.getPayload() instanceof ResponseResult) {
                    sdr = (ResponseResult) event.getPayload();
                }

                // On success it switches to the paired layout, sends the MTU, notification and
                // system-version requests in that order, then arms the navigation. Any other
                // status, or a payload that is not a ResponseResult, shows retry and disconnects.
                if (sdr != null && sdr.getStatus() == ResponseResult.ResultType.OK) {
                    showPairedState();
                    bleViewModel.requestMtuChange();
                    bleViewModel.enableNotifications();
                    bleViewModel.requestSysVersion();

                    // 1 second delay till next screen startup
                    navigationPending = true;
                    // navigationPending is set before the timer starts, so if onStop disposes the
                    // timer, onStart starts it again.
                    startNavigationTimer();

                } else {
                    showRetryState();
                    bleViewModel.disconnect();
                }
                break;
        }
    }

    /**
     * IDLE shows the retry layout only when the previous state was CONNECTING or CONNECTED, so a
     * failed or lost connection reads as an error. Other returns to IDLE leave the layout as it
     * is.
     */
    private void clientStateReact(BleState state) {
        switch (state) {
            case IDLE:
                if (bleViewModel.getPreviousState() == BleState.CONNECTING ||
                        bleViewModel.getPreviousState() == BleState.CONNECTED) {
                    showRetryState();
                }
                break;
            case SCANNING:
            case CONNECTING:
                showScanningState();
                break;
            case CONNECTED:
                showScanningState();
                // The scanning layout stays up while services are discovered; the outcome comes
                // back as a SERVICE_DISCOVERY_RESULT event.
                bleViewModel.discoverServices();
                break;
            case BLE_DISABLED:
                // A picker left from an earlier scan is closed when Bluetooth turns off, before
                // the enable request is shown.
                dismissDeviceSelectionDialog();
                showIdleState();
                showBleEnableRequest();
                break;
            case BLE_NOT_AVAILABLE:
                showIdleState();
                showNoBleSupport();
                break;
        }
    }

    /**
     * Used when no activity resolves the location settings intent. The dialog has only an OK
     * button and no result subscription.
     */
    private void showLocationEnableManually() {
        Log.d(TAG, "Show location services enable manually");

        YesNoDialog dialog = (YesNoDialog) getSupportFragmentManager().
                findFragmentByTag(YesNoDialog.TAG);

        if (dialog != null) {
            return;
        }

        dialog = YesNoDialog.newInstance("ble_location_enable_manually", "ok");

        dialog.show(getSupportFragmentManager(), YesNoDialog.TAG);
    }

    private void showNoBleSupport() {
        Log.d(TAG, "Show no ble support dialog");

        YesNoDialog dialog = (YesNoDialog) getSupportFragmentManager().
                findFragmentByTag(YesNoDialog.TAG);

        if (dialog != null) {
            return;
        }

        dialog = YesNoDialog.newInstance("err_ble_not_supported", "ok");

        dialog.show(getSupportFragmentManager(), YesNoDialog.TAG);
    }

    /**
     * From API 31 (S) the enable request is launched only while BLE permissions are held, because
     * that request needs runtime Bluetooth permission there; without them nothing is shown. Older
     * versions launch it directly.
     */
    private void showBleEnableRequest() {
        /*
         The Intent to enable Bluetooth
         */
        Log.d(TAG, "Show enable dialog");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionChecks.hasBlePermissions(this)) {
                    enableBluetoothLauncher
                            .launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            } else {
                enableBluetoothLauncher
                        .launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } catch (ActivityNotFoundException ex) {
            // No activity handles the request; ignored
        }
    }

    /**
     * Only YES opens the system location settings. If nothing resolves that intent, the
     * manual-instructions dialog is posted to run after this callback, since
     * showLocationEnableManually skips itself while any YesNoDialog is still attached under the
     * shared tag.
     */
    private void onLocationSettingsResult(YesNoDialog.YesNoChoice yesNoChoice) throws Exception {
        if (yesNoChoice != YesNoDialog.YesNoChoice.YES_CLICK) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return;
        }

        new Handler().post(this::showLocationEnableManually);
    }

    /**
     * Shown when a scan finds more than one device; the device the user picks is passed to
     * connectToDevice.
     */
    private void showDeviceSelectionDialog(List<BluetoothDevice> deviceList) {
        BleDeviceSelectionDialog dialog = (BleDeviceSelectionDialog) getSupportFragmentManager().
                findFragmentByTag(BleDeviceSelectionDialog.TAG);

        // An attached picker is replaced by one showing the new device list, and its earlier
        // selection subscription is dropped.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        if (deviceSelectionSubscription != null) {
            // CompositeDisposable.remove also disposes the old subscription, so a replaced picker
            // cannot trigger a second connect.
            stateSubscriptions.remove(deviceSelectionSubscription);
        }
        dialog = BleDeviceSelectionDialog.newInstance(deviceList);
        dialog.show(getSupportFragmentManager(), BleDeviceSelectionDialog.TAG);

        Disposable d = dialog.getSelectedDeviceStream().
                subscribe(this::connectToDevice, this::logError);

        // Kept so the next picker can remove it. Being in stateSubscriptions also ends it at
        // onStop.
        deviceSelectionSubscription = d;
        stateSubscriptions.add(d);
    }

    private void dismissDeviceSelectionDialog() {
        BleDeviceSelectionDialog dialog = (BleDeviceSelectionDialog)
                getSupportFragmentManager().findFragmentByTag(BleDeviceSelectionDialog.TAG);
        if (dialog == null) {
            return;
        }

        dialog.dismissAllowingStateLoss();
    }

    private void connectToDevice(BluetoothDevice device) throws Exception {
        bleViewModel.connect(device);
    }

    /**
     * Scales the ripple view from 0 to 1 on both axes together with a bounce, over the duration
     * from resources.
     */
    private void animateBubbleIn() {
        ObjectAnimator scalex = ObjectAnimator.
                ofFloat(binding.rippleView, "scaleX", 0f, 1f);

        ObjectAnimator scaley = ObjectAnimator.
                ofFloat(binding.rippleView, "scaleY", 0f, 1f);

        AnimatorSet bubbleAnimation = new AnimatorSet();

        bubbleAnimation.playTogether(scalex, scaley);

        bubbleAnimation.setInterpolator(new BounceInterpolator());

        bubbleAnimation.setDuration(getResources().
                getInteger(R.integer.anim_projector_found_bubble_duration));

        bubbleAnimation.start();
    }

    private void showIdleState() {
        Log.d(TAG, "Show IDLE");
        binding.detailText.setText(stringRepository.getString("ble_turn_on"));
        binding.subtitleText.setText(stringRepository.getString("ble_permission_info"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.VISIBLE);

        binding.rippleView.setBubbleColor(R.color.bg_ble_icon_search);
        binding.rippleView.setBubbleIcon(R.drawable.ic_ble);
        binding.rippleView.setBubbleAnimate(false);
    }

    private void showScanningState() {
        Log.d(TAG, "Show SCANNING");
        binding.detailText.setText(stringRepository.getString("ble_locating"));
        binding.subtitleText.setText(stringRepository.getString("ble_make_sure_on"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.GONE);

        binding.rippleView.setBubbleColor(R.color.bg_ble_icon_search);
        binding.rippleView.setBubbleIcon(R.drawable.ic_ble);
        binding.rippleView.setBubbleAnimate(true);
    }

    private void showPairedState() {
        Log.d(TAG, "Show PAIRED");
        binding.detailText.setText(stringRepository.getString("ble_locating"));
        binding.subtitleText.setText(stringRepository.getString("ble_found"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.GONE);

        // The scale is zeroed so the view stays hidden until animateBubbleIn runs 200 ms later and
        // grows it back to full size.
        binding.rippleView.setScaleX(0);
        binding.rippleView.setScaleY(0);
        binding.rippleView.setBubbleColor(R.color.bg_ble_icon_success);
        binding.rippleView.setBubbleIcon(R.drawable.ic_ble_connected);
        binding.rippleView.setBubbleAnimate(false);

        new Handler().postDelayed(this::animateBubbleIn, 200);
    }

    private void showRetryState() {
        Log.d(TAG, "Show TRY AGAIN");
        binding.detailText.setText(stringRepository.getString("ble_couldnt_locate"));
        binding.subtitleText.setText(stringRepository.getString("ble_make_sure_on"));

        // This is the only layout that shows the no-projector link and relabels the shadow button
        // Try again. The button still calls startPairing.
        binding.titleText.setVisibility(View.VISIBLE);
        binding.shadowButton.setVisibility(View.VISIBLE);
        binding.shadowButton.setText(stringRepository.getString("try_again"));

        binding.rippleView.setBubbleColor(R.color.bg_ble_icon_error);
        binding.rippleView.setBubbleIcon(R.drawable.ic_no_ble);
        binding.rippleView.setBubbleAnimate(false);
    }

    /**
     * The checks run in order: permissions, then an adapter that is present and enabled, then
     * location. Missing permissions post the permission group to the result view model and wait
     * for a grant. A missing or disabled adapter defers to isBleReady. With location on, a 6000 ms
     * scan starts; otherwise the location dialog is shown.
     */
    private void startPairing() {
        if (!PermissionChecks.hasBlePermissions(this)) {
            observeBlePermission();
            permissionViewModel.postResult(PermissionChecks.getBlePermissionGroup());
            return;
        }

        if (BluetoothAdapter.getDefaultAdapter() == null ||
                BluetoothAdapter.getDefaultAdapter().isEnabled() == false) {
            bleViewModel.isBleReady();
            return;
        }

        if (bleViewModel.isLocationEnabled()) {
            bleViewModel.startScan(6000);
        } else {
            showLocationEnableDialog();
        }
    }

    /**
     * Runs the same checks as startPairing, but any missing precondition just skips the scan
     * without prompting. For example, after the user approves the enable request, one 10000 ms
     * scan runs; the flag is then reset so later resumes scan for 6000 ms.
     */
    private void resumeScanning() {
        if (BluetoothAdapter.getDefaultAdapter() == null ||
                BluetoothAdapter.getDefaultAdapter().isEnabled() == false) {
            return;
        }

        if (!PermissionChecks.hasBlePermissions(this)) {
            return;
        }

        if (!bleViewModel.isLocationEnabled()) {
            return;
        }

        int scanTime = 6000;
        if (returnedFromEnableRequest) {
            returnedFromEnableRequest = false;
            scanTime = 10000;
        }

        bleViewModel.startScan(scanTime);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance in the task forward instead of
     * stacking a new one. The destination goes in the KEY_NEXT_SCREEN extra that onCreate reads.
     */
    public static Intent createIntent(Context context, NextScreen nextScreen) {
        Intent i = new Intent(context, ProjectorPairActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("KEY_NEXT_SCREEN", nextScreen);
        return i;
    }

    /**
     * Shared error handler for every subscription here. Errors are only printed, and under RxJava
     * each stream's subscription ends after its first error.
     */
    private void logError(Throwable t) {
        t.printStackTrace();
    }
}
