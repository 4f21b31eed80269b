/*
 * STAND-IN for the drawing projector (an outside device), for tests and host runs only; not part
 * of the app. It answers the app's Bluetooth LE protocol (8-byte command frames in, ASCII replies
 * out, images in tiles with OK/DONE windows) and is placed at the Android Bluetooth boundary:
 * place() makes the device visible to BLE scans (Robolectric's ShadowBluetoothLeScanner) and hooks
 * BluetoothDevice.connectGatt to ShadowProjectorGatt, so the app's own GattClient, driver and
 * client run against it. Tests must list ShadowProjectorGatt in @Config(shadows = ...).
 */
package projector;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadow.api.Shadow;

/** An ESP32-type projector ("2.0"): service FFE0, characteristic FFE3 (read, write, notify). */
public class StandInProjector {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int WIDTH = 320;
    public static final int HEIGHT = 256;

    private final BluetoothDevice device;
    private ShadowProjectorGatt link;

    // What the projector shows and reports.
    public int cardId = 43;
    public String firmware = "03_08"; // reported as 308
    public String lcdVersion = "12_34";
    public int brightness = 50;
    public int speedFlag = 0;
    public int exercise = -1;
    public int step = 0;
    public final List<String> commandLog = new ArrayList<>();

    // Image receiver: RGB565 big-endian, row by row.
    private final byte[] image = new byte[WIDTH * HEIGHT * 2];
    private boolean receiving;
    private boolean partial;
    private int windowBytes;
    private int received;
    private int px, py, pw, ph, rowBytes;
    private byte[] rowBuffer;
    private int rowsDone;

    private StandInProjector(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Makes a projector with this address and name visible to scans and connectable.
     */
    public static StandInProjector place(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        StandInProjector projector = new StandInProjector(device);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowProjectorGatt shadow = Shadow.extract(gatt);
            shadow.attach(projector);
            projector.link = shadow;
            new Handler(Looper.getMainLooper()).post(shadow::linkUp);
        });
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[3 + 4 + 2 + nameBytes.length];
        System.arraycopy(new byte[] {2, 0x01, 0x06, 3, 0x03, (byte) 0xE0, (byte) 0xFF}, 0, adv, 0, 7);
        adv[7] = (byte) (nameBytes.length + 1);
        adv[8] = 0x09;
        System.arraycopy(nameBytes, 0, adv, 9, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, System.nanoTime()));
        return projector;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** A fresh GATT table, as a connection discovers it. */
    List<BluetoothGattService> services() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        return new ArrayList<>(Arrays.asList(service));
    }

    /** One write from the app; returns the replies, each one notification. */
    List<String> onWrite(byte[] value) {
        List<String> replies = new ArrayList<>();
        if (value.length == 8 || value.length == 12) {
            int id = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
            int arg = (short) ((value[6] & 0xFF) | (value[7] & 0xFF) << 8);
            commandLog.add(String.valueOf(id));
            switch (id) {
                case 1: // image send: tile size in byte 4, one row per window when byte 6 is 1
                    receiving = true;
                    partial = false;
                    received = 0;
                    windowBytes = (value[6] == 1 ? 1 : 2) * WIDTH * 2;
                    replies.add("OK_01");
                    break;
                case 2: // select exercise, step 0
                    exercise = arg;
                    step = 0;
                    break;
                case 5: // next step
                    step++;
                    replies.add(state(5));
                    break;
                case 6: // previous step
                    if (step > 0) step--;
                    replies.add(state(6));
                    break;
                case 12: // where am I
                    replies.add(state(12));
                    break;
                case 8:
                    replies.add(String.format("SD_08_%02d_%02d", cardId / 100, cardId % 100));
                    break;
                case 9:
                    replies.add("AS_09_" + (speedFlag == 1 ? "00" : "01") + "_00");
                    break;
                case 10:
                    speedFlag = 1 - speedFlag;
                    replies.add("OK_10");
                    break;
                case 11:
                    replies.add(String.format("BR_11_%02d_00", brightness));
                    break;
                case 15:
                    brightness = arg;
                    replies.add("OK_15");
                    break;
                case 16:
                    replies.add("FW_16_" + firmware);
                    break;
                case 32:
                    replies.add("LC_32_" + lcdVersion);
                    break;
                case 23: // partial image: x, y, w, h as 16-bit values in bytes 4-11
                    px = u16(value, 4);
                    py = u16(value, 6);
                    pw = u16(value, 8);
                    ph = u16(value, 10);
                    rowBytes = (pw * 2 + 79) / 80 * 80;
                    rowBuffer = new byte[rowBytes];
                    received = 0;
                    rowsDone = 0;
                    receiving = true;
                    partial = true;
                    replies.add("OK_23");
                    break;
                default: // 7 replay, 21 reset card: no reply
                    break;
            }
        } else if (receiving) {
            if (partial) receivePartial(value, replies);
            else receiveImage(value, replies);
        }
        return replies;
    }

    private void receiveImage(byte[] tile, List<String> replies) {
        int n = Math.min(tile.length, image.length - received);
        System.arraycopy(tile, 0, image, received, n);
        received += n;
        if (received == image.length) {
            receiving = false;
            replies.add("DONE");
        } else if (received % windowBytes == 0) {
            replies.add("OK");
        }
    }

    private void receivePartial(byte[] tile, List<String> replies) {
        System.arraycopy(tile, 0, rowBuffer, received, Math.min(tile.length, rowBytes - received));
        received += tile.length;
        if (received < rowBytes) return;
        int y = py + rowsDone;
        for (int x = 0; x < pw && px + x < WIDTH && y < HEIGHT; x++) {
            image[(y * WIDTH + px + x) * 2] = rowBuffer[x * 2];
            image[(y * WIDTH + px + x) * 2 + 1] = rowBuffer[x * 2 + 1];
        }
        received = 0;
        rowsDone++;
        if (rowsDone == ph) {
            receiving = false;
            replies.add("DONE");
        } else {
            replies.add("OK");
        }
    }

    private String state(int id) {
        return String.format("ST_%02d_%d_%d", id, exercise, step + 1);
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    /** The RGB565 value of a received pixel. */
    public int pixel(int x, int y) {
        int i = (y * WIDTH + x) * 2;
        return (image[i] & 0xFF) << 8 | (image[i + 1] & 0xFF);
    }

    /** Sends an unsolicited message, e.g. a button event "UserInterrupted_00_01". */
    public void notifyApp(String text) {
        if (link != null) link.notifyApp(text);
    }

    /** Drops the link from the projector's side (switched off). */
    public void switchOff() {
        if (link != null) link.linkDown();
    }
}
