package parser;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.ble.BleChipType;
import app.ble.gatt.LabeledItem;
import driver.BleEvent;

/**
 * Reads the projector's ASCII notifications. A reply starts with a letter (HEAD, e.g. "OK_01",
 * "SD_08_00_43", "DONE"); a notification that starts otherwise continues the previous one
 * (LEFTOVER).
 */
public class PacketParser {

    public enum PacketType {
        HEAD,
        LEFTOVER
    }

    /**
     * The characteristic's value as text, without NUL padding and line ends.
     */
    public static String parseData(BluetoothGattCharacteristic characteristic, BleChipType chipType) {
        byte[] value = characteristic.getValue();
        if (value == null) return "";
        return new String(value, StandardCharsets.US_ASCII).replaceAll("[\\x00\\r\\n]", "");
    }

    public static PacketType parseType(BluetoothGattCharacteristic characteristic, BleChipType chipType) {
        String data = parseData(characteristic, chipType);
        return !data.isEmpty() && Character.isLetter(data.charAt(0)) ? PacketType.HEAD : PacketType.LEFTOVER;
    }

    public static void markConsumed(BleEvent event) {
        event.setConsumed(true);
    }

    public static void markHead(BleEvent event) {
        event.setHead(true);
    }

    /**
     * Joins the texts of one buffer window, in arrival order, into the first event of the window.
     * Fragments already published are skipped.
     */
    public static BleEvent combine(List<BleEvent> events) {
        BleEvent first = null;
        StringBuilder text = new StringBuilder();
        for (BleEvent event : events) {
            if (event.isConsumed() || !(event.getPayload() instanceof LabeledItem)) continue;
            if (first == null) first = event;
            text.append(((LabeledItem) event.getPayload()).getLabel());
        }
        if (first == null) first = events.get(0);
        else ((LabeledItem) first.getPayload()).setLabel(text.toString());
        return first;
    }
}
