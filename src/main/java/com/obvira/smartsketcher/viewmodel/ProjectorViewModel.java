/*
 * Connects a Bluetooth LE projector client to the UI. Public request methods check Bluetooth
 * availability and then submit operations to BleClient. Two subscriptions opened in the
 * constructor turn the client's event and state streams into Rx subjects on the Android main
 * thread. Text replies from the device are matched by ResponseParser in handleDeviceData and
 * routed to card, exercise, transfer, speed, brightness and version subjects, while other events
 * pass unchanged to responses. Some commands start a four-second timer that holds busy at true
 * until a matching reply or the timer ends it, and a sending flag decides whether alerts and
 * activity events abort an image transfer.
 */
package com.obvira.smartsketcher.viewmodel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import android.bluetooth.BluetoothDevice;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.ble.BleChipType;
import app.ble.BleClient;
import app.ble.BleState;
import app.ble.gatt.LabeledItem;
import app.ble2.Bytes;
import app.ble2.BytesEvent;
import app.ble2.Device;
import app.ble2.DeviceEvent;
import app.ble2.IntEvent;
import app.ble2.IntValue;
import app.ble2.Packet;
import app.ble2.PacketEvent;
import app.ble2.UuidEvent;
import app.ble2.Uuids;
import app.analytics.AnalyticsLogger;
import app.core.EnvironmentChecks;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.domain.model.ExerciseState;

import driver.BleEvent;
import app.operation.BleOperation;

import scan.ScanResultEvent;

import scan.ScanOptions;
import scan.ScanRequest;

import app.ble.protocol.CommandFactory;
import app.ble.protocol.GattUuids;
import app.ble.protocol.ScanFilters;
import app.ble.protocol.ResponseParser;
import app.ble.protocol.SdCardState;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class ProjectorViewModel extends ViewModel  {
    private static final String TAG = "k3";

    /**
     * Keeps the latest card report so isCartridge can read it with getValue(); a report whose id
     * fails to parse is still pushed, with a null id.
     */
    public final BehaviorSubject<SdCardState> sdIdInfos = BehaviorSubject.create();

    /**
     * Carries exercise reports and alert flags; as a BehaviorSubject it replays the latest one to
     * each new subscriber.
     */
    public final BehaviorSubject<ExerciseState> alerts = BehaviorSubject.create();
    public final BehaviorSubject<TransferState> transferStates = BehaviorSubject.create();
    public final BehaviorSubject<Integer> animationSpeedSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> brightnessSubject = BehaviorSubject.create();
    /**
     * Publish subjects replay nothing, so subscribers that attach after a version reply miss it;
     * the values also stay in the static fields below.
     */
    public final PublishSubject<String> firmwareVersionSubject = PublishSubject.create();
    public final PublishSubject<String> lcdVersionSubject = PublishSubject.create();

    /**
     * Receives every client state after handleBleState has logged it, plus states re-emitted by
     * isBleReady when a command is refused.
     */
    public final PublishSubject<BleState> stateChanges = PublishSubject.create();
    /**
     * Gets every client event except DEVICE_DATA, which handleDeviceData consumes instead.
     */
    public final PublishSubject<BleEvent> responses = PublishSubject.create();
    /**
     * True from startTimeout until cancelTimeout or the timer's expiry; it holds no value before
     * the first timed command.
     */
    public final BehaviorSubject<Boolean> busy = BehaviorSubject.create();


    /**
     * True while an image transfer is under way: set by sendImage, cleared on DONE, on a cancel
     * reply, and when an alert or a handled activity event aborts the transfer; it decides whether
     * an alert cancels the send or is published.
     */
    private boolean sending;


    /**
     * Refers to the latest timed command's timer; startTimeout and cancelTimeout dispose it before
     * it is replaced or abandoned.
     */
    private Disposable timeoutTimer;

    private final BleClient bleManager;
    private final LocationManager locationManager;
    private final AppPreferences settings;
    private final AnalyticsLogger analyticsLogger;

    /**
     * Holds the two stream subscriptions made in the constructor until onCleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static, so every ProjectorViewModel shares the last reported firmware and LCD versions; both
     * read "0" until a reply arrives.
     */
    private static String firmwareVersion = "0";
    private static String version = "0";

    /**
     * Set from replies in handleDeviceData: PARTIAL_SEND, SEND, SENDING and DONE each from their
     * own reply, CANCELED from a cancel reply or when an alert or activity event interrupts an
     * active send.
     */
    public enum TransferState {
        PARTIAL_SEND,
        SEND,
        SENDING,
        DONE,
        CANCELED
    }

    /**
     * Set by setActivityName; handleDeviceData compares it with two exact names to choose how an
     * activity event is handled, and the empty default matches neither.
     */
    private String activityName = "";

    ProjectorViewModel(BleClient bleManager, LocationManager locationManager,
                       AppPreferences settings, AnalyticsLogger analyticsLogger) {
        Log.d(TAG,"Add disposables");
        this.bleManager = bleManager;
        this.locationManager = locationManager;
        this.settings = settings;
        this.analyticsLogger = analyticsLogger;
        // Subscribing here means replies and states are handled for the model's whole life, until
        // onCleared disposes them.
        subscribeResponses();
        subscribeStates();
    }

    private static void onBleResponseError(Throwable error) throws Exception {        Log.e(TAG, "observeBleResponse - Ble error: " + error.getMessage());}

    private static void onBleStateError(Throwable error) throws Exception {        Log.e(TAG, "observeBleState - Ble error: " + error.getMessage());}

    private void onCommandTimeout() throws Exception {        busy.onNext(false);    }

    private void subscribeResponses() {
        // doOnNext runs handleScanResult on every event before dispatchResponse routes it, both on
        // the main thread; an error is logged and, as in Rx, ends the subscription.
        disposables.add(
                bleManager.getEventStream().observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::handleScanResult)
                        .subscribe(this::dispatchResponse, ProjectorViewModel::onBleResponseError)
        );
    }

    private void subscribeStates() {
        // handleBleState reports analytics before the state is forwarded to stateChanges; an error
        // is logged and ends this subscription.
        disposables.add(bleManager.getStateStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleBleState)
                .subscribe(stateChanges::onNext, ProjectorViewModel::onBleStateError)
        );
    }

    /**
     * Walks the ResponseParser checks in a fixed order and stops at the first match, so a reply
     * matching two checks is treated as the earlier one; payloads that are not LabeledItem are
     * ignored.
     */
    private void handleDeviceData(BleEvent event) {
        if (event.getType() != BleEvent.EventType.DEVICE_DATA) return;
        if (event.getPayload() instanceof LabeledItem) {
            String response = ((LabeledItem) event.getPayload()).getLabel();
            Log.d(TAG, this.activityName + " GOT: " + response);

            if (ResponseParser.isSdIdInfo(response)) {
                String val = ResponseParser.parseSdId(response);
                // Both branches publish, so subscribers get a report even when parseSdId returns
                // null.
                if (val != null) sdIdInfos.onNext(new SdCardState(val));
                else sdIdInfos.onNext(new SdCardState(null));
                return;
            }

            if (ResponseParser.isAlert(response)) {
                // During a send an alert aborts the transfer: a cancel is submitted, CANCELED is
                // published, sending is cleared and the client is reset; otherwise an alert state
                // is published.
                if (this.sending) {
                    cancelImageSend();

                    this.transferStates.onNext(TransferState.CANCELED);
                    this.sending = false;
                    bleManager.reset();
                } else alerts.onNext(new ExerciseState(true));
                return;
            }

            // Activity events are handled only on the two named screens; on any other screen
            // nothing returns here and the reply falls through to the later checks.
            if (ResponseParser.isActivityEvent(response)) {
                // On ExerciseStepsActivity an active send is aborted as for an alert, then
                // requestWhereAmI asks the device for its position.
                if (activityName.compareTo("ExerciseStepsActivity") == 0) {
                    if (this.sending) {
                        cancelImageSend();
                        this.transferStates.onNext(TransferState.CANCELED);
                        this.sending = false;
                        bleManager.reset();
                    }
                    requestWhereAmI();
                    return;
                }

                // On FilterCannyStepsActivity an active send is aborted the same way, then an
                // alert state is published.
                if (activityName.compareTo("FilterCannyStepsActivity") == 0) {
                    if (this.sending) {
                        cancelImageSend();

                        this.transferStates.onNext(TransferState.CANCELED);
                        this.sending = false;
                        bleManager.reset();
                    }
                    alerts.onNext(new ExerciseState(true));
                    return;
                }
            }

            // The three report kinds share one parser; a null result publishes nothing.
            if (ResponseParser.isStateReport(response)
                    || ResponseParser.isOverlayReport(response)
                    || ResponseParser.isStatusReport(response)) {
                ExerciseState state = ResponseParser.parseExerciseState(response);
                if (state != null) alerts.onNext(state);
                return;
            }

            if (ResponseParser.isSendReady(response)) {
                transferStates.onNext(TransferState.SEND);
                return;
            }

            if (ResponseParser.isPartialSend(response)) {
                transferStates.onNext(TransferState.PARTIAL_SEND);
                return;
            }

            // DONE is the only reply that clears sending without resetting the client.
            if (ResponseParser.isDone(response)) {
                transferStates.onNext(TransferState.DONE);
                this.sending = false;
                return;
            }

            // Speed and brightness replies and their acks are the only replies that cancel the
            // command timer; after the other timed commands busy clears only when the timer fires.
            if (ResponseParser.isAnimationSpeed(response)) {
                animationSpeedSubject.onNext(ResponseParser.parseAnimationSpeed(response));
                cancelTimeout();
                return;
            }

            if (ResponseParser.isAnimationSpeedToggleAck(response)) {
                cancelTimeout();
                return;
            }

            if (ResponseParser.isBrightness(response)) {
                brightnessSubject.onNext( ResponseParser.parseBrightness(response));
                cancelTimeout();
                return;
            }

            if (ResponseParser.isBrightnessSetAck(response)) {
                cancelTimeout();
                return;
            }

            if (ResponseParser.isFirmwareVersion(response)) {
                // The parsed firmware version is kept, sent to the analytics logger and published.
                ProjectorViewModel.firmwareVersion = ResponseParser.parseFirmwareVersion(response);
                reportDeviceInfo();
                this.firmwareVersionSubject.onNext(ProjectorViewModel.firmwareVersion);
                return;
            }
            if (ResponseParser.isLcdVersion(response)) {
                ProjectorViewModel.version = ResponseParser.parseLcdVersion(response);
                this.lcdVersionSubject.onNext(ProjectorViewModel.version);
                return;
            }

            if (ResponseParser.isSending(response)) {
                transferStates.onNext(TransferState.SENDING);
                return;
            }

            // Last check, so it needs no return; it clears sending and resets the client like an
            // aborted send, but submits no cancel command.
            if (ResponseParser.isCanceled(response)) {
                this.transferStates.onNext(TransferState.CANCELED);
                this.sending = false;
                bleManager.reset();
            }
        }
    }

    /**
     * DEVICE_DATA events stop here; every other type passes to responses unchanged.
     */
    private void dispatchResponse(BleEvent event) {
        if (event.getType() == BleEvent.EventType.DEVICE_DATA) handleDeviceData(event);
        else responses.onNext(event);
    }

    // Marks the view model busy until a reply cancels the timer or it runs out
    private void startTimeout(long totalSeconds) {
        // Example: startTimeout(4) at t=0 emits true; a brightness reply at t=1 disposes the timer
        // and emits false, while with no reply onCommandTimeout emits false at t=4.
        busy.onNext(true);
        // Disposes any earlier timer before reassigning timeoutTimer, so only the latest one can fire.
        if (timeoutTimer != null && !timeoutTimer.isDisposed()) timeoutTimer.dispose();
        // The expiry callback is moved to the main thread, where the stream handlers also run.
        timeoutTimer = Completable.timer(totalSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCommandTimeout);
    }

    /**
     * Picks the label from isProjector2, which reports bleManager.isEsp32().
     */
    private void reportDeviceInfo() {   analyticsLogger.onInfo(firmwareVersion, isProjector2() ?  "Projector 2.0" : "Projector");}

    private void handleScanResult(BleEvent event) {
        Log.d(TAG, "Got response: " + event.getType());
        if (BleEvent.EventType.SCAN_RESULT != event.getType()) return;
        if (event.getPayload() instanceof ScanResultEvent) {
            ScanResultEvent scanResult = (ScanResultEvent) event.getPayload();

            // An empty result list is logged as a failed connect; any other list counts as a
            // discovery.
            if (scanResult.getResults().isEmpty())
                analyticsLogger.onConnectFailed("Thing not found");
            else if (scanResult.getResults().size() >= 1)
                analyticsLogger.onDiscovered();
        }
    }

    /**
     * States with no case here, such as CONNECTING, produce no analytics.
     */
    private void handleBleState(BleState state) {
        Log.d(TAG, "Got state " + state);
        switch (state) {
            case BLE_NOT_AVAILABLE:
                analyticsLogger.onConnectFailed("No Bluetooth");
                break;
            case BLE_DISABLED:
                analyticsLogger.onConnectFailed("Bluetooth Disabled");
                break;
            case SCANNING:
                analyticsLogger.onConnectClick();
                break;
            case CONNECTED:
                analyticsLogger.onConnected(null);
                break;
            case DISCONNECTING:
            case IDLE:
                analyticsLogger.onDisconnected();
                break;
            default:
                break;
        }
    }

    /**
     * Works when no timer exists or it has already fired; busy is set to false either way.
     */
    private void cancelTimeout() {
        if (timeoutTimer != null && !timeoutTimer.isDisposed()) timeoutTimer.dispose();
        busy.onNext(false);
    }

    /**
     * Gate for the request methods: an unavailable or disabled adapter is re-emitted on
     * stateChanges so subscribers learn why, and false drops the command; every other state,
     * including disconnected ones, passes.
     */
    public boolean isBleReady() {
        if (bleManager.getCurrentState() == BleState.BLE_NOT_AVAILABLE) {
            stateChanges.onNext(BleState.BLE_NOT_AVAILABLE);
            return false;
        }
        if (bleManager.getCurrentState() == BleState.BLE_DISABLED) {
            stateChanges.onNext(BleState.BLE_DISABLED);
            return false;
        }
        return true;
    }

    public Boolean isProjector2() {        return this.bleManager.isEsp32();    }

    public void connect(BluetoothDevice device) {
        if (!isBleReady()) return;;
        bleManager.submit(new DeviceEvent(BleOperation.OperationType.CONNECT, new Device(device)));
    }

    /**
     * Timed command: busy stays true for up to four seconds unless the toggle ack cancels the
     * timer first.
     */
    public void toggleAnimationSpeed() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestAnimationSpeedToggle");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.toggleAnimationSpeed())));
    }

    /**
     * Submits a cancel with no payload; handleDeviceData calls this before publishing CANCELED and
     * resetting the client, and like the others it does nothing when isBleReady fails.
     */
    public void cancelImageSend() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestCancelImageSend");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.IMAGE_SEND_CANCEL, null));
    }

    public void requestAnimationSpeed() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestCurrentAnimationSpeed");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.getAnimationSpeed())));
    }

    public void requestBrightness() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestCurrentBrightness");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.getBrightness())));
    }

    public void requestExercise(String exerciseName) {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestExercise");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.selectExercise(exerciseName))));
    }

    /**
     * No reply cancels this timer, so busy returns to false only after four seconds.
     */
    public void requestLcdVersion() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestGetLcdVer");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.getLcdVersion())));
    }

    public void requestSysVersion() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestGetSysVer");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.getSysVersion())));
    }

    /**
     * Passes the current MTU, the chip type and the stored isImageTransferComplete preference into
     * the command; sending is set later by sendImage, not here.
     */
    public void requestImageSend() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestImageSend");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND_IMAGE, new Bytes(CommandFactory.imageSend(getMtu(), getChipType(), settings.isImageTransferComplete()))));
    }

    public void requestNextStep() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestNextStep");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.nextStep())));
    }

    /**
     * The rectangle values go to CommandFactory unchanged; a PARTIAL_SEND reply is published when
     * the device answers.
     */
    public void sendPartialImage( int x, int y, int width, int height) {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestPartialImageSend");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND_PARTIAL_IMAGE, new Bytes(CommandFactory.partialImageSend(x, y, width, height))));
    }

    public void requestPreviousStep() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestPreviousStep");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.previousStep())));
    }

    public void requestReplayStep() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestReplayStep");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.replayStep())));
    }

    public void fixActivation() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestResetSDCard");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.resetSdCard())));
    }

    /**
     * The short value goes straight to CommandFactory; the brightness-set ack cancels the timer.
     */
    public void setBrightness(short val) {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: requestUpdateBrightness");
        startTimeout(4);
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.setBrightness(val))));
    }

    /**
     * Each packet carries its rows together with this chunk's sequence number and the total count;
     * sending is set only when isBleReady passes, while the packet is submitted in either case.
     */
    public void sendImage(byte[][] bytes, int sequence, int totalSequences) {
        if(isBleReady())
            this.sending = true;
        bleManager.submit(new PacketEvent(BleOperation.OperationType.IMAGE_SEND, new Packet(bytes, sequence, totalSequences)));
    }

    /**
     * handleDeviceData reads this name whenever an activity event arrives, so it should match the
     * screen on show.
     */
    public void setActivityName(String cls) {
        this.activityName = cls;
        Log.d(TAG, "setClazz " + cls);
    }

    public void startScan(int mode) {
        if (!isBleReady()) return;;
        // A new ScanFilters is built for every scan.
        bleManager.submit(new ScanRequest(BleOperation.OperationType.START_SCAN, new ScanOptions(new ScanFilters().getFilters(), mode)));
    }

    /**
     * Submits STOP_SCAN only while the client is SCANNING, and skips the isBleReady check.
     */
    public void stopScan() {
        if (bleManager.getCurrentState() == BleState.SCANNING)
            bleManager.submit(new ScanRequest(BleOperation.OperationType.STOP_SCAN));
    }

    @Override
    protected void onCleared() {
        Log.d(TAG,"Clear disposables");
        // Ends both stream subscriptions so the client's events no longer reach this model.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Also sent from handleDeviceData when an activity event arrives on ExerciseStepsActivity.
     */
    public void requestWhereAmI() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: whereAmI");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.whereAmI())));

    }

    /**
     * On Android 12 (API 31, VERSION_CODES.S) and later this returns true without asking; earlier,
     * either the GPS or the network provider being enabled is enough.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true;

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A lookup that throws counts as disabled, since the flag keeps its false default.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            Log.e(TAG,"Exception gps_enabled");
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
            Log.e(TAG,"Exception network_enabled");
        }

        if(!gps_enabled && !network_enabled) return false;

        return true;
    }

    public void requestMtuChange() {
        if (!isBleReady()) return;;
        // Asks for 128 when EnvironmentChecks.mediaTek is set and 256 otherwise.
        bleManager.submit(new IntEvent(BleOperation.OperationType.MTU_CHANGE, new IntValue(EnvironmentChecks.mediaTek ? 128 : 256)));
    }

    public void disconnect() {
        // Only a CONNECTED or CONNECTING client gets a DISCONNECT; it skips isBleReady, so it
        // never re-emits states.
        if ((bleManager.getCurrentState() == BleState.CONNECTED || bleManager.getCurrentState() == BleState.CONNECTING))
            bleManager.submit(new DeviceEvent(BleOperation.OperationType.DISCONNECT, null));
    }

    public void discoverServices() {
        if (!isBleReady()) return;;
        this.bleManager.submit(new DeviceEvent(BleOperation.OperationType.SERVICE_DISCOVER));
    }

    /**
     * Enables notifications for every UUID in GattUuids.uuidsByName in one operation.
     */
    public void enableNotifications() {
        if (!isBleReady()) return;;
        this.bleManager.submit(new UuidEvent(BleOperation.OperationType.NOTIFICATION_ENABLE, new Uuids(GattUuids.uuidsByName)));
    }

    public BleChipType getChipType() {        return this.bleManager.getChipType();    }

    public BleState getPreviousState() {        return this.bleManager.getPreviousState();    }

    public BleState getState() {        return this.bleManager.getCurrentState();    }

    /**
     * Returns bleManager.getMtu(), which requestImageSend passes as the MTU argument.
     */
    public int getMtu() {        return this.bleManager.getMtu();    }

    public String getSdId() {        return firmwareVersion;    }

    /**
     * firmwareVersion holds the firmware version the device reported.
     */
    public String getFirmwareVersion() {        return firmwareVersion;    }

    /**
     * True when the last card report was for a cartridge (SPI card).
     */
    public boolean isCartridge() {
        // False before any card report arrives, because the subject then has no value.
        return sdIdInfos.getValue() != null && sdIdInfos.getValue().getCard() == SdCardState.CardType.SPICard;
    }

    /**
     * The reply comes back through handleDeviceData as a card report on sdIdInfos.
     */
    public void requestSdId() {
        if (!isBleReady()) return;;
        Log.d(TAG, "Going to send command: getSdId");
        bleManager.submit(new BytesEvent(BleOperation.OperationType.COMMAND_SEND, new Bytes(CommandFactory.getSdId())));
    }
}
