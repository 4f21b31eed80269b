/*
 * Drives one Android GATT connection for several BLE chip types and turns its callbacks into
 * BleEvent values on responseSubject. execute records the current operation and listener as weak
 * references, marks the operation PROCESSING and dispatches to a handler. Most handlers start an
 * asynchronous GATT request, and the matching callback in gattCallback later calls finishOperation
 * with DONE or ERROR. Outgoing data is pushed onto writeQueue and sent one item per write
 * callback; the sending starts when onCharacteristicWrite is invoked with status -1. Incoming
 * notifications are either published directly or grouped for 500 ms and combined by PacketParser.
 * Connection state lives in the shared BleStateManager, and a lost link or the adapter turning off
 * resets it to IDLE and closes the GATT client.
 */
package app.ble.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.ble.BleChipType;
import app.ble.BleState;
import app.ble.BleStateManager;
import app.ble.BluetoothAdapterWrapper;

import app.ble2.BytesEvent;
import app.ble2.DeviceEvent;
import app.ble2.Device;
import app.ble2.IntEvent;
import app.ble2.IntValue;
import app.ble2.PacketEvent;
import app.ble2.Packet;
import app.ble2.UuidEvent;
import app.ble2.Uuids;
import app.ble2.Bytes;

import driver.BleEvent;
import app.operation.BleOperation;
import operation.OperationListener;
import operation.ResponseResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import parser.PacketParser;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import adapter.AdapterState;
import adapter.AdapterStateProvider;

public class GattClient {
    private static final String LOG_TAG = "m";
    /**
     * Every result and incoming payload is published here. As a BehaviorSubject it replays the
     * most recent event to each new subscriber, so a late subscriber still sees the last result.
     */
    public final BehaviorSubject<BleEvent> responseSubject = BehaviorSubject.create();
    /**
     * Pending outgoing writes, each holding the characteristic and the value to write. The send
     * methods fill it and it is drained one item per write callback; error, cancel, disconnect and
     * close clear it.
     */
    private final BoundedQueue<CharacteristicData> writeQueue = new BoundedQueue<>(512);
    /**
     * Shared connection state; each handler checks it against the operation type's
     * getAllowedStates before acting.
     */
    private final BleStateManager connectionState;
    private final AdapterStateProvider adapterStateSource;
    /**
     * Feeds the 500 ms buffering of multi-part notifications. As a PublishSubject it keeps
     * nothing, so events pushed while writeFlushSubscription is not active reach no one.
     */
    private final PublishSubject<BleEvent> characteristicSubject = PublishSubject.create();
    private Context context;
    private BluetoothGatt gatt;
    private BluetoothAdapterWrapper adapter;
    private BluetoothDevice bluetoothDevice;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Held weakly, so when the operation or listener is collected elsewhere, finishOperation
     * quietly reports nothing rather than keeping them alive.
     */
    private WeakReference<BleOperation> currentOperation;
    private WeakReference<OperationListener> operationListener;
    /**
     * Buffering subscription started by a HEAD packet that is not 20 bytes long. It is disposed
     * when a new HEAD arrives or after its first non-empty window has been published.
     */
    private Disposable writeFlushSubscription;
    /**
     * Starts at 20 and is replaced only by a successful onMtuChanged; callers read it through
     * getMtu.
     */
    private int mtu = 20;
    /**
     * Stays ESP32 until findCharacteristics matches a service. It selects how PacketParser reads
     * notifications and which IMAGE_SEND path execute takes.
     */
    private BleChipType chipType = BleChipType.ESP32;
    /**
     * True while a queued write has been handed to the stack and its callback is pending. The -1
     * drain start does nothing while it is set, so a second start cannot issue a parallel write.
     */
    private boolean writeInProgress = false;
    /**
     * Set by execute and sendCommand for image commands. If either this or partialImage is true,
     * IMAGE_SEND goes to sendImageSlices whatever the chip type.
     */
    private Boolean imageMode = false;
    private Boolean partialImage = false;
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Returns false for a null or empty window, so the periodic empty windows of the 500 ms
        // buffer are dropped before combining.
        private static boolean isNotEmpty(List list) throws Exception {
            return list != null && !list.isEmpty();
        }

        // Publishes a combined multi-part event, then disposes the buffer subscription. Only the
        // first non-empty window after each HEAD is published; later LEFTOVER packets go out on
        // their own.
        private void emitEvent(BleEvent event) throws Exception {
            PacketParser.markConsumed(event);
            responseSubject.onNext(event);
            writeFlushSubscription.dispose();
        }

        // Error handler of the buffer chain. It only logs, so if combining fails, that packet
        // group is never published.
        private static void logError(Throwable throwable) throws Exception {
            Log.e(LOG_TAG, "Concatenation failed: " + throwable.getMessage());
            throwable.printStackTrace();
        }

        // Used only while the connect operation is still current: sets CONNECTED and finishes that
        // operation as DONE.
        private void onConnected() throws Exception {
            connectionState.setState(BleState.CONNECTED);
            finishOperation(BleOperation.OperationStatus.DONE);
        }

        // Routes each notification by the packet type PacketParser reads for the current chip.
        // Example outside image sending: a 12-byte HEAD starts a 500 ms buffer and enters it, and
        // two LEFTOVER packets within that window join it. The window's three events are merged by
        // PacketParser.combine and published once, marked consumed. A HEAD of exactly 20 bytes is
        // published at once without buffering.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Log.d(LOG_TAG, "On Characteristic Changed. bleType = " + chipType.toString());

            String data = PacketParser.parseData(characteristic, chipType);

            PacketParser.PacketType type = PacketParser.parseType(characteristic, chipType);

            // While an IMAGE_SEND operation is current, only HEAD packets are published, marked as
            // head, and any pending buffer is cancelled. Every other packet type is dropped by the
            // return.
            if (currentOperation != null && currentOperation.get() != null && currentOperation.get().getType() == BleOperation.OperationType.IMAGE_SEND) {
                if (type == PacketParser.PacketType.HEAD) {
                    if (writeFlushSubscription != null && !writeFlushSubscription.isDisposed())
                        writeFlushSubscription.dispose();
                    BleEvent deviceEvent = new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(data, chipType));
                    PacketParser.markHead(deviceEvent);
                    responseSubject.onNext(deviceEvent);
                }

                return;
            }
            // A new HEAD cancels any earlier unfinished buffer first, so packets from two messages
            // are not merged.
            if (type == PacketParser.PacketType.HEAD) {

                if (writeFlushSubscription != null && !writeFlushSubscription.isDisposed())
                    writeFlushSubscription.dispose();

                // A 20-byte HEAD is taken as a complete message and published directly.
                if (characteristic.getValue().length == 20) {
                    responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(data, chipType)));
                } else {
                    // The subscription is made before the HEAD is pushed on the next line. A
                    // PublishSubject does not replay, so otherwise the HEAD would be missing from
                    // the buffer.
                    writeFlushSubscription = characteristicSubject.buffer(500L, TimeUnit.MILLISECONDS).filter(list -> isNotEmpty(list)).map(PacketParser::combine).subscribe(event -> emitEvent(event), error -> logError(error));
                    characteristicSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(data, chipType)));
                }

            } else if (type == PacketParser.PacketType.LEFTOVER) {

                // A LEFTOVER joins the open buffer if there is one. With no open buffer it is
                // published alone, marked consumed.
                if (writeFlushSubscription != null && !writeFlushSubscription.isDisposed())
                    characteristicSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(data, chipType)));
                else {
                    BleEvent bleEvent = new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(data, chipType));
                    PacketParser.markConsumed(bleEvent);
                    responseSubject.onNext(bleEvent);
                }
            }
        }

        // Publishes the parsed value of a successful read, such as the one findCharacteristics
        // issues. A failed read publishes nothing and finishes no operation.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            Log.d(LOG_TAG, "On Characteristic Read status: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(PacketParser.parseData(characteristic, chipType), chipType)));
            }
        }

        // Drives writeQueue. Status -1 is the internal start signal from the send methods.
        // GATT_SUCCESS means the previous write completed: it sends the next item, or finishes the
        // operation DONE when the queue is empty. Any other status clears the queue and fails the
        // operation. Example with three items: the -1 call writes item 1, then three success
        // callbacks write items 2 and 3 and finish DONE.
        @SuppressLint("MissingPermission")
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(LOG_TAG, "On Characteristic Write");
            // Locks the callback object, so a drain start from a send method and a write callback
            // on another thread cannot both peek and pop the same item.
            synchronized (this) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (writeQueue.isEmpty()) {
                        writeInProgress = false;
                        finishOperation(BleOperation.OperationStatus.DONE);
                    } else {
                        // The item is only peeked here and is popped once writeCharacteristic
                        // accepts it, so a refused item stays queued while the operation fails.
                        CharacteristicData data = writeQueue.peek();
                        byte[] value = data.value;
                        // Payloads over 160 bytes and shorter ones are written the same way; the
                        // two branches differ only in what they log.
                        if (value.length > 160) {
                            // All queued items share one characteristic object, so its value is
                            // set from the item right before each write; the value held in
                            // CharacteristicData is what gets sent.
                            data.characteristic.setValue(value);
                            writeInProgress = true;

                            if (gatt.writeCharacteristic(data.characteristic)) {
                                Log.d(LOG_TAG, "writeCharacteristic continue write initInternalState: " + new String(data.characteristic.getValue()) + ":success");
                                writeQueue.pop();
                                Log.d(LOG_TAG, "Size after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(LOG_TAG, "writeCharacteristic continue write initInternalState 1: " + new String(data.characteristic.getValue()) + ":failure");
                                finishOperation(BleOperation.OperationStatus.ERROR);
                            }

                        } else {
                            data.characteristic.setValue(value);
                            writeInProgress = true;

                            if (gatt.writeCharacteristic(data.characteristic)) {
                                writeQueue.pop();
                                Log.d(LOG_TAG, "Size after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(LOG_TAG, "writeCharacteristic continue write initInternalState 2: " + new String(data.characteristic.getValue()) + ":failure");
                                finishOperation(BleOperation.OperationStatus.ERROR);
                            }

                        }
                    }
                } else if (status == -1) {
                    // -1 is used internally to start draining the write queue
                    if (!writeQueue.isEmpty() && !writeInProgress) {
                        Log.d(LOG_TAG, "Buffer size: " + writeQueue.size());
                        writeInProgress = true;
                        CharacteristicData data = writeQueue.peek();
                        byte[] value = data.value;
                        if (value.length > 160) {
                            data.characteristic.setValue(value);
                            writeInProgress = true;
                            if (gatt.writeCharacteristic(data.characteristic)) {
                                Log.d(LOG_TAG, "writeCharacteristic new write initInternalState: " + new String(data.characteristic.getValue()) + ":success");

                                writeQueue.pop();
                                Log.d(LOG_TAG, "after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(LOG_TAG, "writeCharacteristic new write initInternalState 1: " + new String(data.characteristic.getValue()) + ":failure");

                                finishOperation(BleOperation.OperationStatus.ERROR);
                            }

                        } else {
                            data.characteristic.setValue(value);
                            writeInProgress = true;
                            if (gatt.writeCharacteristic(data.characteristic)) {
                                writeQueue.pop();
                                Log.d(LOG_TAG, "Size after pop: " + writeQueue.size());
                            } else {
                                writeInProgress = false;
                                Log.d(LOG_TAG, "writeCharacteristic new write initInternalState 2: " + new String(data.characteristic.getValue()) + ":failure");
                                finishOperation(BleOperation.OperationStatus.ERROR);
                            }

                        }
                    }
                    // Checked after starting the drain: a queue that reports full is emptied and
                    // the operation fails.
                    if (writeQueue.isFull()) {
                        writeQueue.clear();
                        writeInProgress = false;
                        finishOperation(BleOperation.OperationStatus.ERROR);
                    }

                } else {
                    // Any other status drops all pending writes. This path uses the characteristic
                    // passed in by the stack, whereas the -1 calls pass null and never read it.
                    writeQueue.clear();
                    writeInProgress = false;
                    Log.d(LOG_TAG, "onCharacteristicWrite fail:" + new String(characteristic.getValue()) + " status: " + status);
                    finishOperation(BleOperation.OperationStatus.ERROR);
                }
            }
        }

        @SuppressLint({"CheckResult", "MissingPermission"})
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(LOG_TAG, "Connected to GATT server.");
                // Asks for the high-priority connection parameters as soon as the link is up.
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                // CONNECTED is set 1 s after the link comes up, on the main thread, if this link is
                // still the one connecting; the operation is finished only if it is still current.
                // Until then the state stays CONNECTING.
                final WeakReference<BleOperation> connectOperation = currentOperation;
                Completable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    // Comparing the captured gatt with the current field means a timer from a link
                    // that was closed and replaced within the second does nothing.
                    if (gatt == GattClient.this.gatt && connectionState.getState() == BleState.CONNECTING) {
                        if (currentOperation == connectOperation) {
                            onConnected();
                        } else {
                            connectionState.setState(BleState.CONNECTED);
                        }
                    }
                }, Throwable::printStackTrace);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Any disconnect, whatever the status, resets state, notifies the listener and
                // closes the client; the intermediate connecting and disconnecting states are
                // ignored.
                onDisconnected();
            }
        }

        // Reply to requestMtu. The negotiated size is stored only on success, and
        // MTU_CHANGE_RESULT OK or NOK is published before the operation finishes.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(LOG_TAG, "MTU changed from " + GattClient.this.mtu + " to " + mtu);
                GattClient.this.mtu = mtu;
                responseSubject.onNext(new BleEvent(BleEvent.EventType.MTU_CHANGE_RESULT, new ResponseResult(ResponseResult.ResultType.OK)));
                finishOperation(BleOperation.OperationStatus.DONE);
            } else {
                Log.w(LOG_TAG, "MTU change error error: " + status);
                responseSubject.onNext(new BleEvent(BleEvent.EventType.MTU_CHANGE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
            }
        }

        // Reply to discoverServices: publishes SERVICE_DISCOVERY_RESULT and finishes the
        // operation. The discovered services are read later by findCharacteristics.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(LOG_TAG, "GATT Services discovered");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.SERVICE_DISCOVERY_RESULT, new ResponseResult(ResponseResult.ResultType.OK)));
                finishOperation(BleOperation.OperationStatus.DONE);
            } else {
                Log.w(LOG_TAG, "GATT Services discovery error: " + status);
                responseSubject.onNext(new BleEvent(BleEvent.EventType.SERVICE_DISCOVERY_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
            }
        }
    };

    /**
     * The adapter-state subscription is made only on API 24 and later. An OFF state then goes
     * through onDisconnected just as a lost link does; the subscription is not stored.
     */
    GattClient(Context context, BluetoothAdapterWrapper adapter,
               BleStateManager bleState,
               AdapterStateProvider adapterState) {
        this.adapter = adapter;
        this.context = context;
        this.connectionState = bleState;
        this.adapterStateSource = adapterState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            adapterState.getStates().subscribe(state -> onAdapterStateChanged(state), Throwable::printStackTrace);
        }
    }

    /**
     * Handles COMMAND_SEND and both image-command types. It needs a live current operation whose
     * type allows the present state, an open gatt and a write characteristic from
     * findCharacteristics; otherwise it publishes NOK and fails. The bytes are queued as one item
     * and the drain is started, so the operation finishes on the write callback that finds the
     * queue empty.
     */
    private void sendCommand(BytesEvent bytesEvent) {
        Log.d(LOG_TAG, "Start sending command");

        if (currentOperation != null && currentOperation.get() != null && currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null && writeCharacteristic != null) {

            Bytes bytesData = bytesEvent.getBytesData();
            if (bytesData == null) {
                Log.w(LOG_TAG, "Command payload not provided");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            // For COMMAND_SEND_IMAGE, a value of 1 in the byte at index 6 turns imageMode on. This
            // reads the seventh byte of the payload.
            if (bytesEvent.getType() == BleOperation.OperationType.COMMAND_SEND_IMAGE && (bytesData.getBytes()[6] == 1))
                imageMode = true;

            boolean isWriteDataSet = writeCharacteristic.setValue(bytesData.getBytes());

            if (!isWriteDataSet) {
                Log.w(LOG_TAG, "setValue failed in getCommandPayloadAndSendData");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            // Writes without response; the queue still advances on each onCharacteristicWrite
            // callback.
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            writeQueue.push(new CharacteristicData(writeCharacteristic, writeCharacteristic.getValue()));
            // Start draining the write queue
            gattCallback.onCharacteristicWrite(gatt, null, -1);

        } else {
            Log.w(LOG_TAG, "Command send conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Queues every element of the packet data in order as separate writes, then starts the drain.
     * offset equals i on each pass, so each element is queued once.
     */
    private void sendImage(PacketEvent packetEvent) {
        Log.d(LOG_TAG, "Start sending image");

        if (currentOperation != null && currentOperation.get() != null && currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null && writeCharacteristic != null) {

            Packet packet = packetEvent.getPacket();
            if (packet == null || packet.getData() == null || packet.getData().length == 0) {
                Log.w(LOG_TAG, "Image payload not provided");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            int offset = 0;

            for (int i = 0; i < packet.getData().length; i++) {
                if (offset < packet.getData().length) {
                    writeCharacteristic.setValue(packet.getData()[offset]);
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    writeQueue.push(new CharacteristicData(writeCharacteristic, writeCharacteristic.getValue()));
                } else {
                    continue;
                }
                offset++;
            }

            // Start draining the write queue
            gattCallback.onCharacteristicWrite(gatt, null, -1);

        } else {
            Log.w(LOG_TAG, "Image send conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Like sendImage, but queues only the elements from getStartIndex up to getEndIndex; offset
     * moves in step with i.
     */
    private void sendImageSlices(PacketEvent packetEvent) {
        Log.d(LOG_TAG, "Start sending image slices");

        if (currentOperation != null && currentOperation.get() != null && currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null && writeCharacteristic != null) {

            Packet packet = packetEvent.getPacket();
            if (packet == null || packet.getData() == null || packet.getData().length == 0) {
                Log.w(LOG_TAG, "Image payload not provided");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            int offset = packet.getStartIndex();

            // Queues elements from getStartIndex up to, but not including, getEndIndex. For
            // example, 10 and 15 queue elements 10 to 14. Indexes at or past the data length are
            // skipped.
            for (int i = packet.getStartIndex(); i < packet.getEndIndex(); i++) {
                if (offset < packet.getData().length) {
                    writeCharacteristic.setValue(packet.getData()[i]);
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    writeQueue.push(new CharacteristicData(writeCharacteristic, writeCharacteristic.getValue()));
                } else {
                    continue;
                }
                offset++;
            }

            // Start draining the write queue
            gattCallback.onCharacteristicWrite(gatt, null, -1);

        } else {
            Log.w(LOG_TAG, "Image send conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Handles MTU_CHANGE. The outcome arrives in onMtuChanged unless requestMtu is refused at
     * once.
     */
    private void changeMtu(IntEvent intEvent) {
        Log.d(LOG_TAG, "Start MTU change");
        if (currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null) {

            IntValue intValue = intEvent.getValue();
            if (intValue == null) {
                Log.w(LOG_TAG, "MTU value not provided");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.MTU_CHANGE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            } else {
                requestMtu(intValue.getValue());
            }

        } else {
            Log.w(LOG_TAG, "Mtu change conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.MTU_CHANGE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Handles CONNECT. After connect returns, the operation stays PROCESSING until the one-second
     * timer in onConnectionStateChange or a failure inside connect finishes it.
     */
    private void connectDevice(DeviceEvent deviceEvent) {
        Log.d(LOG_TAG, "Start device connection");
        if (currentOperation != null && currentOperation.get() != null) {
            if (!currentOperation.get().getType().getAllowedStates().contains(connectionState.getState())) {
                Log.w(LOG_TAG, "Ble connection conditions not satisfied");
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            Device device = deviceEvent.getDevice();
            if (device == null || device.getDevice() == null) {
                Log.w(LOG_TAG, "Device not provided");
                finishOperation(BleOperation.OperationStatus.ERROR);
                return;
            }

            // A device this client already holds a live link to finishes as DONE without a new
            // connect.
            if (!isDeviceConnected(device.getDevice())) {
                connect(device.getDevice());
            } else {
                Log.d(LOG_TAG, "Device already connected");
                finishOperation(BleOperation.OperationStatus.DONE);

            }

        } else {
            Log.w(LOG_TAG, "Invalid currentOperation");
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Handles NOTIFICATION_ENABLE. findCharacteristics picks the chip's characteristics and
     * schedules the result. If it throws, NOK is published here and the 1.5 s success timer is
     * never scheduled.
     */
    private void enableNotification(UuidEvent uuidEvent) {
        Log.d(LOG_TAG, "Start notification enable");
        if (currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null) {

            Uuids uuids = uuidEvent.getUuids();
            if (uuids == null) {
                Log.w(LOG_TAG, "Notification characteristic value not provided");
                responseSubject.onNext(new BleEvent(BleEvent.EventType.NOTIFICATION_ENABLE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
            } else {
                try {
                    findCharacteristics(uuids);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Notification characteristic value not provided. Error: " + e.getMessage());
                    responseSubject.onNext(new BleEvent(BleEvent.EventType.NOTIFICATION_ENABLE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                    finishOperation(BleOperation.OperationStatus.ERROR);
                }

                Log.w(LOG_TAG, "Notification enable bleType = " + chipType.toString());
            }
        } else {
            Log.w(LOG_TAG, "Notification enable conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.NOTIFICATION_ENABLE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }

    }

    /**
     * True only when this client holds a gatt, the device equals the one last connected and the
     * shared state is CONNECTED. CONNECTING does not count, so a repeated connect while connecting
     * goes to connect, which reuses the gatt.
     */
    private boolean isDeviceConnected(BluetoothDevice bluetoothDevice) {
        return gatt != null && bluetoothDevice.equals(this.bluetoothDevice) && connectionState.getState() == BleState.CONNECTED;
    }

    /**
     * Each of the four helpers enables notification on notifyCharacteristic. setNotification takes
     * the descriptor UUID second and the expected characteristic UUID third, so the Config UUID
     * serves as the descriptor here and the Descriptor UUID as the characteristic.
     */
    private void enableEsp32Notifications(Uuids uuids) throws Exception {
        setNotification(notifyCharacteristic, uuids.getEsp32ConfigUuid(), uuids.getEsp32DescriptorUuid(), true);
    }

    private void enableCypressNotifications(Uuids uuids) throws Exception {
        setNotification(notifyCharacteristic, uuids.getCypressConfigUuid(), uuids.getCypressDescriptorUuid(), true);
    }

    private void enableHm17Notifications(Uuids uuids) throws Exception {
        setNotification(notifyCharacteristic, uuids.getHm17ConfigUuid(), uuids.getHm17DescriptorUuid(), true);
    }

    private void enableRfStarNotifications(Uuids uuids) throws Exception {
        setNotification(notifyCharacteristic, uuids.getRfStarConfigNotifyUuid(), uuids.getRfStarDescriptorUuid(), true);
    }

    /**
     * Reached only from the 1.5 s timer at the end of findCharacteristics. It reports OK without
     * checking whether any descriptor write happened.
     */
    private void onNotificationsEnabled() throws Exception {
        responseSubject.onNext(new BleEvent(BleEvent.EventType.NOTIFICATION_ENABLE_RESULT, new ResponseResult(ResponseResult.ResultType.OK)));
        finishOperation(BleOperation.OperationStatus.DONE);
    }

    private void onAdapterStateChanged(AdapterState state) throws Exception {
        if (state == AdapterState.OFF) {
            Log.d(LOG_TAG, "Disconnected from GATT server. [AdapterStateObserver - BroadcastReceiver (user turned off bluetooth)]");
            onDisconnected();
        }
    }

    /**
     * A false return means the request was not started, so it fails at once; on true, the result
     * arrives later through onMtuChanged.
     */
    @SuppressLint("MissingPermission")
    private void requestMtu(int mtu) {
        Log.d(LOG_TAG, "Mtu change request");
        final boolean mtuResult = gatt.requestMtu(mtu);

        if (!mtuResult) {
            responseSubject.onNext(new BleEvent(BleEvent.EventType.MTU_CHANGE_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Calls a no-argument method named refresh on the gatt through reflection. When the method is
     * absent, getMethod throws into the catch. Any exception, including a null or non-Boolean
     * result, gives false; connect ignores the result.
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                return ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
            }
        } catch (Exception localException) {
            Log.d(LOG_TAG, "An exception occurred while refreshing device");
        }
        return false;
    }

    /**
     * Handles SERVICE_DISCOVER. A refused start fails at once; otherwise onServicesDiscovered
     * finishes the operation.
     */
    @SuppressLint("MissingPermission")
    private void discoverServices() {
        Log.d(LOG_TAG, "Start service discovery");
        if (currentOperation.get().getType().getAllowedStates().contains(connectionState.getState()) && gatt != null) {
            final boolean serviceDiscoveryResult = gatt.discoverServices();
            if (!serviceDiscoveryResult) {
                responseSubject.onNext(new BleEvent(BleEvent.EventType.SERVICE_DISCOVERY_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
                finishOperation(BleOperation.OperationStatus.ERROR);
            }
        } else {
            Log.w(LOG_TAG, "Service discovery conditions not satisfied");
            responseSubject.onNext(new BleEvent(BleEvent.EventType.SERVICE_DISCOVERY_RESULT, new ResponseResult(ResponseResult.ResultType.NOK)));
            finishOperation(BleOperation.OperationStatus.ERROR);
        }
    }

    /**
     * Turns local notification delivery on or off for the characteristic. The descriptor write
     * happens only when enabling, when config equals the characteristic's UUID, and when a
     * descriptor with the configNotify UUID exists. Otherwise, and on any null argument, nothing
     * is written and no error is reported.
     */
    @SuppressLint("MissingPermission")
    private void setNotification(BluetoothGattCharacteristic characteristic, UUID configNotify, UUID config, boolean enabled) {
        if (gatt == null || characteristic == null || configNotify == null || config == null)
            return;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.setCharacteristicNotification(characteristic, enabled);
        if (!enabled) return;

        if (config.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(configNotify);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Sets the status on the current operation and tells the listener. With the operation gone
     * nothing happens; with only the listener gone the status is still set.
     */
    private void finishOperation(BleOperation.OperationStatus status) {
        if (currentOperation != null && currentOperation.get() != null) {
            currentOperation.get().setStatus(status);
            if (operationListener != null && operationListener.get() != null) {
                operationListener.get().onOperationFinished(currentOperation.get());
            }
        }
    }

    /**
     * Clears pending writes and the remembered device, then disconnects and closes the gatt. An
     * exception from close is ignored, so gatt is nulled in every case and the next connect
     * creates a new one.
     */
    @SuppressLint("MissingPermission")
    private synchronized void closeGatt() {
        Log.d(LOG_TAG, "Close GATT client");
        writeQueue.clear();
        writeInProgress = false;
        bluetoothDevice = null;

        if (gatt != null) {
            gatt.disconnect();
        }
        if (gatt != null) {
            try {
                gatt.close();
            } catch (Exception ex) {
            }
        }
        gatt = null;
    }

    /**
     * When the same device is requested again, the existing gatt is reused through gatt.connect.
     * Otherwise it checks that the adapter resolves the address and opens a new connection with
     * autoConnect false. On success either way the state becomes CONNECTING, and the operation
     * stays open until onConnectionStateChange.
     */
    @SuppressLint("MissingPermission")
    private void connect(BluetoothDevice device) {
        if (gatt != null && bluetoothDevice != null && device.equals(bluetoothDevice)) {
            Log.d(LOG_TAG, "Trying to use an existing bluetoothGatt for connection.");
            if (gatt.connect()) {
                connectionState.setState(BleState.CONNECTING);
            } else {
                connectionState.setState(BleState.IDLE);
                finishOperation(BleOperation.OperationStatus.ERROR);
            }
            return;
        }
        // The resolved remote device only serves as an existence check; connectGatt is called on
        // the device that was passed in.
        BluetoothDevice remoteDevice = adapter.getRemoteDevice(device.getAddress());
        if (remoteDevice == null) {
            Log.w(LOG_TAG, "Device not found.  Unable to connect.");
            connectionState.setState(BleState.IDLE);
            finishOperation(BleOperation.OperationStatus.ERROR);
            return;
        }
        // connect to the GATT server on the device
        Log.d(LOG_TAG, "Trying to create a new connection.");
        gatt = device.connectGatt(context, false, gattCallback);
        // The cache refresh runs right after connectGatt, before the link is up, and its result is
        // not checked.
        refreshDeviceCache(gatt);
        // Recorded so that the reuse check above and isDeviceConnected match this device next
        // time.
        bluetoothDevice = device;
        connectionState.setState(BleState.CONNECTING);

    }

    /**
     * Used for DISCONNECT and by cancel. On success it does not finish the operation; the
     * DISCONNECTED callback runs onDisconnected, which calls the listener's onDisconnected
     * instead.
     */
    @SuppressLint("MissingPermission")
    private void disconnect() {
        Log.d(LOG_TAG, "Disconnect from bluetooth device");
        connectionState.setState(BleState.DISCONNECTING);
        writeQueue.clear();

        if (adapter == null || gatt == null) {
            Log.w(LOG_TAG, "BluetoothAdapter not initialized");
            connectionState.setState(BleState.IDLE);
            finishOperation(BleOperation.OperationStatus.ERROR);
            return;
        }
        gatt.disconnect();
    }

    /**
     * Common end of a lost link, reached from the GATT callback or from the adapter turning off.
     * It leaves the state IDLE and the client closed.
     */
    private void onDisconnected() {
        Log.d(LOG_TAG, "Disconnected from GATT server.");
        connectionState.setState(BleState.IDLE);
        // send disconnect event to the listener in any case
        if (operationListener != null && operationListener.get() != null)
            operationListener.get().onDisconnected();
        closeGatt();
    }

    /**
     * Walks the discovered services and uses the first one with a chip characteristic, checked in
     * the order ESP32, Cypress, HM-17, RF-Star. A matched characteristic is read if readable. It
     * becomes notifyCharacteristic, with notifications enabled after 250 ms, if it can notify, and
     * writeCharacteristic if it allows writes without response. The first three branches stop the
     * loop; an RF-Star match does not, so later services are still examined.
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    private void findCharacteristics(Uuids uuids) {

        for (BluetoothGattService ble_service : gatt.getServices()) {

            BluetoothGattCharacteristic esp32gattcharacteristic = ble_service.getCharacteristic(uuids.getEsp32DescriptorUuid());
            BluetoothGattCharacteristic cypressgattcharacteristic = ble_service.getCharacteristic(uuids.getCypressDescriptorUuid());
            BluetoothGattCharacteristic hm17gattcharacteristic = ble_service.getCharacteristic(uuids.getHm17DescriptorUuid());
            BluetoothGattCharacteristic rfstargattcharacteristic = ble_service.getCharacteristic(uuids.getRfStarDescriptorUuid());
            BluetoothGattCharacteristic rfstarnotifygattcharacteristic = ble_service.getCharacteristic(uuids.getRfStarConfigWriteUuid());


            if (esp32gattcharacteristic != null) {
                chipType = BleChipType.ESP32;
                int receiveproperties = esp32gattcharacteristic.getProperties();

                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    // A previously held notify characteristic is switched off first with this
                    // chip's UUIDs and forgotten; this happens only when the new characteristic is
                    // readable.
                    if (notifyCharacteristic != null) {
                        setNotification(notifyCharacteristic, uuids.getEsp32ConfigUuid(), uuids.getEsp32DescriptorUuid(), false);
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(esp32gattcharacteristic);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = esp32gattcharacteristic;
                    // Runs 250 ms later on the main thread, after the read issued above. The timer
                    // is not stored, so it cannot be cancelled.
                    Completable.timer(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> enableEsp32Notifications(uuids), Throwable::printStackTrace);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = esp32gattcharacteristic;
                }
                break;

            } else if (cypressgattcharacteristic != null) {
                chipType = BleChipType.CYPRESS;
                int receiveproperties = cypressgattcharacteristic.getProperties();

                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    if (notifyCharacteristic != null) {
                        setNotification(notifyCharacteristic, uuids.getCypressConfigUuid(), uuids.getCypressDescriptorUuid(), false);
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(cypressgattcharacteristic);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = cypressgattcharacteristic;
                    Completable.timer(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> enableCypressNotifications(uuids), Throwable::printStackTrace);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = cypressgattcharacteristic;
                }
                break;

            } else if (hm17gattcharacteristic != null) {
                chipType = BleChipType.HM_17;
                int receiveproperties = hm17gattcharacteristic.getProperties();

                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    if (notifyCharacteristic != null) {
                        setNotification(notifyCharacteristic, uuids.getHm17ConfigUuid(), uuids.getHm17DescriptorUuid(), false);
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(hm17gattcharacteristic);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = hm17gattcharacteristic;
                    Completable.timer(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> enableHm17Notifications(uuids), Throwable::printStackTrace);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = hm17gattcharacteristic;
                }
                break;

            } else if (rfstargattcharacteristic != null) {
                chipType = BleChipType.RF_STAR;
                int receiveproperties = rfstargattcharacteristic.getProperties();

                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    if (notifyCharacteristic != null) {
                        setNotification(notifyCharacteristic, uuids.getRfStarConfigNotifyUuid(), uuids.getRfStarDescriptorUuid(), false);
                        notifyCharacteristic = null;
                    }
                    gatt.readCharacteristic(rfstargattcharacteristic);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = rfstargattcharacteristic;
                    Completable.timer(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> enableRfStarNotifications(uuids), Throwable::printStackTrace);
                }
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = rfstargattcharacteristic;
                }


            }
            // Runs for a service with an RF-Star match or with no match, because the other three
            // branches break before reaching it. There it sets chipType to RF_STAR and may replace
            // writeCharacteristic.
            if (rfstarnotifygattcharacteristic != null) {
                chipType = BleChipType.RF_STAR;
                int receiveproperties = rfstarnotifygattcharacteristic.getProperties();
                if ((receiveproperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = rfstarnotifygattcharacteristic;
                }
            }
        }

        // Reports NOTIFICATION_ENABLE_RESULT OK 1.5 s later whatever was found, including when no
        // service matched.
        Completable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onNotificationsEnabled(), Throwable::printStackTrace);
    }

    //=============API=============

    public void execute(BleOperation operation, OperationListener operationListener) {
        // Replaces the current operation and listener. A callback still pending from an earlier
        // request then finishes this operation instead.
        currentOperation = new WeakReference<>(operation);
        this.operationListener = new WeakReference<>(operationListener);
        operation.setStatus(BleOperation.OperationStatus.PROCESSING);
        switch (operation.getType()) {
            case CONNECT:
                connectDevice((DeviceEvent) operation);
                break;
            case DISCONNECT:
                disconnect();
                break;
            case SERVICE_DISCOVER:
                discoverServices();
                break;
            case MTU_CHANGE:
                changeMtu((IntEvent) operation);
                break;
            case NOTIFICATION_ENABLE:
                enableNotification((UuidEvent) operation);
                break;
            case COMMAND_SEND:
                sendCommand((BytesEvent) operation);
                break;
            case COMMAND_SEND_IMAGE:
                // Both image flags are reset for each image command; sendCommand may then set
                // imageMode from the payload.
                imageMode = false;
                partialImage = false;
                sendCommand((BytesEvent) operation);
                break;
            case COMMAND_SEND_PARTIAL_IMAGE:
                partialImage = true;
                imageMode = false;
                sendCommand((BytesEvent) operation);
                break;
            case IMAGE_SEND:
                // RF_STAR, CYPRESS and ESP32 always get only the indexed slice. Any other chip
                // type gets the whole packet through sendImage unless an image flag is set.
                if (chipType == BleChipType.RF_STAR || chipType == BleChipType.CYPRESS || chipType == BleChipType.ESP32 || partialImage ||imageMode) {
                    sendImageSlices((PacketEvent) operation);
                } else
                    sendImage((PacketEvent) operation);
                break;
        }
    }

    public BleChipType getChipType() {
        return chipType;
    }

    public int getMtu() {
        return mtu;
    }

    public Boolean isEsp32() {
        return chipType == BleChipType.ESP32;
    }

    /**
     * Connection-stage operations are cancelled by disconnecting, which also clears the queue.
     * Write operations drop pending writes and finish as ERROR. DISCONNECT is left to run.
     */
    public void cancel(BleOperation operation, OperationListener operationListener) {
        switch (operation.getType()) {
            case CONNECT:
                writeQueue.clear();
                disconnect();
                break;
            case DISCONNECT:
                break;
            case SERVICE_DISCOVER:
                writeQueue.clear();
                disconnect();
                break;
            case MTU_CHANGE:
                writeQueue.clear();
                disconnect();
                break;
            case NOTIFICATION_ENABLE:
                writeQueue.clear();
                disconnect();
                break;
            case COMMAND_SEND:
            case COMMAND_SEND_PARTIAL_IMAGE:
            case COMMAND_SEND_IMAGE:
            case IMAGE_SEND:
                writeQueue.clear();
                finishOperation(BleOperation.OperationStatus.ERROR);
                break;
        }
    }
}
