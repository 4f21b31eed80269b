/*
 * Runs BLE work one operation at a time: submit handles scan start, scan stop and image-send
 * cancel at once and appends every other operation to a FIFO queue. When the driver is idle, the
 * queue's head goes to the GATT client, and the client's finish callback for that operation starts
 * the next one. A disconnect marks the queued operations as ERROR and drops them, while reset
 * drops them and cancels the running one. A scan gathers the devices it sees until its timer runs
 * out, then publishes them as a SCAN_RESULT event, which getEventStream merges with the client's
 * responses; pending and current are shared by the synchronized methods.
 */
package driver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ble.BleChipType;
import app.ble.BleState;
import app.ble.BleStateManager;
import app.ble.BluetoothAdapterWrapper;
import app.ble.gatt.GattClient;
import app.operation.BleOperation;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import operation.OperationListener;
import scan.ScanRequest;
import scan.ScanResultEvent;

/**
 * Queues operations for the GATT client and starts the next one when the current one finishes;
 * the client only keeps weak references, so the queue holds the operations. Scans and image-send
 * cancels are handled here.
 */
public class BleDriver implements OperationListener {
    private static final String TAG = "BleDriver";

    private final GattClient gattClient;
    private final BluetoothAdapterWrapper adapter;
    private final BleStateManager stateManager;
    private final PublishSubject<BleEvent> scanSubject = PublishSubject.create();
    /**
     * Operations waiting for the client, oldest first; scan and cancel requests never enter it.
     */
    private final ArrayDeque<BleOperation> pending = new ArrayDeque<>();
    /**
     * The operation handed to the client and not yet reported finished; null means idle, which
     * tells submit whether to start an operation at once.
     */
    private BleOperation current;

    /**
     * Insertion-ordered set, so a device reported many times during one scan appears once, in the
     * order it was first seen; it is cleared when each scan starts.
     */
    private final Set<BluetoothDevice> foundDevices = new LinkedHashSet<>();
    /**
     * Kept so that stopScan can dispose it, which stops finishScan from running later for a scan
     * that was already stopped by hand.
     */
    private Disposable scanTimer;
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            foundDevices.add(result.getDevice());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) foundDevices.add(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "Scan failed: " + errorCode);
        }
    };

    public BleDriver(GattClient gattClient, BluetoothAdapterWrapper adapter, BleStateManager stateManager) {
        this.gattClient = gattClient;
        this.adapter = adapter;
        this.stateManager = stateManager;
    }

    /**
     * Example: with B running, submitting A only queues it; when the client reports B finished,
     * executeNext polls A and hands it over.
     */
    public synchronized void submit(BleOperation operation) {
        switch (operation.getType()) {
            case START_SCAN:
                startScan((ScanRequest) operation);
                return;
            case STOP_SCAN:
                stopScan();
                return;
            case IMAGE_SEND_CANCEL:
                // The client's switch has no cancel case: the running image transfer is cancelled.
                if (current != null && current.getType() == BleOperation.OperationType.IMAGE_SEND)
                    gattClient.cancel(current, this);
                return;
            default:
                pending.add(operation);
                // Starting only when idle keeps a single operation at the client; otherwise the
                // current operation's finish callback drains the queue.
                if (current == null) executeNext();
        }
    }

    private void executeNext() {
        // poll gives null on an empty queue, leaving current null so that the next submit starts
        // right away.
        current = pending.poll();
        if (current != null) gattClient.execute(current, this);
    }

    @Override
    public synchronized void onOperationFinished(BleOperation operation) {
        // A report for any operation other than current is ignored, so a late callback cannot
        // advance the queue a second time.
        if (operation != current) return;
        Log.d(TAG, operation.getType() + " finished: " + operation.getStatus());
        executeNext();
    }

    @Override
    public synchronized void onDisconnected() {
        // Queued operations get an ERROR status before being dropped, so whoever holds them can
        // see they never ran.
        for (BleOperation operation : pending) operation.setStatus(BleOperation.OperationStatus.ERROR);
        pending.clear();
        current = null;
    }

    @SuppressLint("CheckResult")
    private void startScan(ScanRequest request) {
        // The request is ignored unless the present state is one of its type's allowed states and
        // it carries options.
        if (!request.getType().getAllowedStates().contains(stateManager.getState()) || request.getOptions() == null)
            return;
        foundDevices.clear();
        stateManager.setState(BleState.SCANNING);
        adapter.startScan2(request.getOptions().getFilters(),
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        // finishScan runs on the main thread once the scan time has passed, e.g. 5000 ms ends the
        // scan after five seconds.
        scanTimer = Completable.timer(request.getOptions().getScanMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishScan, Throwable::printStackTrace);
    }

    private synchronized void finishScan() {
        adapter.stopScan(scanCallback);
        stateManager.setState(BleState.IDLE);
        // The set is copied into a new list, so clearing it at the next scan start does not change
        // the published event.
        scanSubject.onNext(new BleEvent(BleEvent.EventType.SCAN_RESULT, new ScanResultEvent(new ArrayList<>(foundDevices))));
    }

    private void stopScan() {
        // Does nothing unless a scan is running; unlike the timer path it publishes no
        // SCAN_RESULT.
        if (stateManager.getState() != BleState.SCANNING) return;
        if (scanTimer != null) scanTimer.dispose();
        adapter.stopScan(scanCallback);
        stateManager.setState(BleState.IDLE);
    }

    public BleChipType getChipType() {
        return gattClient.getChipType();
    }

    public int getMtu() {
        return gattClient.getMtu();
    }

    public Boolean isEsp32() {
        return gattClient.isEsp32();
    }

    /**
     * Drops the queued operations and cancels the running one.
     */
    public synchronized void reset() {
        // current stays set here and is cleared only through onOperationFinished or
        // onDisconnected.
        pending.clear();
        if (current != null) gattClient.cancel(current, this);
    }

    public Observable<BleEvent> getEventStream() {
        // PublishSubject replays nothing, so a subscriber only gets the scan results published
        // after it subscribes.
        return gattClient.responseSubject.mergeWith(scanSubject);
    }
}
