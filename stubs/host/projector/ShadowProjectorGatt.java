/*
 * STAND-IN for the projector's side of a GATT link (see StandInProjector), for tests and host runs
 * only: a Robolectric shadow of android.bluetooth.BluetoothGatt that hands every write to the
 * stand-in projector and delivers each answer (connection, discovery, MTU, write done,
 * notifications) later on the main looper, as the Bluetooth stack does.
 */
package projector;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class ShadowProjectorGatt extends ShadowBluetoothGatt {

    @RealObject private BluetoothGatt gatt;
    private final Handler main = new Handler(Looper.getMainLooper());
    private StandInProjector projector;
    private List<BluetoothGattService> services = new ArrayList<>();
    private BluetoothGattCharacteristic notifying;
    private boolean linked;
    private boolean closed;

    void attach(StandInProjector projector) {
        this.projector = projector;
    }

    void linkUp() {
        if (closed) return;
        linked = true;
        getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    void linkDown() {
        if (!linked) return;
        linked = false;
        main.post(() -> {
            if (!closed) getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    @Implementation
    @Override
    protected boolean connect() {
        main.post(this::linkUp);
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        linkDown();
    }

    @Implementation
    @Override
    protected void close() {
        closed = true;
        linked = false;
    }

    @Implementation
    @Override
    protected boolean requestConnectionPriority(int priority) {
        return linked;
    }

    @Implementation
    @Override
    protected boolean requestMtu(int mtu) {
        if (!linked) return false;
        main.post(() -> getGattCallback().onMtuChanged(gatt, Math.min(mtu, 517), BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (!linked) return false;
        main.post(() -> {
            services = projector.services();
            getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected List<BluetoothGattService> getServices() {
        return new ArrayList<>(services);
    }

    @Implementation
    @Override
    protected BluetoothGattService getService(UUID uuid) {
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(uuid)) return service;
        }
        return null;
    }

    @Implementation
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        if (!enable && characteristic == notifying) notifying = null;
        return linked;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (!linked) return false;
        if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
            notifying = descriptor.getCharacteristic();
        main.post(() -> getGattCallback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (!linked) return false;
        main.post(() -> getGattCallback().onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (!linked || characteristic.getValue() == null) return false;
        List<String> replies = projector.onWrite(characteristic.getValue().clone());
        main.post(() -> getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        for (String reply : replies) notifyApp(reply);
        return true;
    }

    /**
     * One notification per message; messages shorter than 20 bytes are NUL-padded to 20 bytes.
     */
    void notifyApp(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        byte[] value = Arrays.copyOf(bytes, Math.max(bytes.length, 20));
        main.post(() -> {
            if (!linked || notifying == null) return;
            notifying.setValue(value);
            getGattCallback().onCharacteristicChanged(gatt, notifying);
        });
    }
}
