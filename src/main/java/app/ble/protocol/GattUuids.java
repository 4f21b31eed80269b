/*
 * Holds the service, characteristic and descriptor UUIDs for four device profiles, plus a map of
 * the characteristic and descriptor UUIDs keyed by name. ScanFilters reads the service UUIDs, and
 * the map lets callers pick a profile's UUIDs by a string key. Three of the four services share
 * one value, and all four descriptors share another, so apart from the RF Star service the
 * profiles differ only in their characteristics.
 */
package app.ble.protocol;

import android.os.ParcelUuid;

import java.util.HashMap;
import java.util.UUID;

/**
 * GATT service and characteristic UUIDs used by the supported devices.
 */
public class GattUuids {

    // HM-17 profile
    public static final ParcelUuid SERVICE_FFE0 =
            ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_FFE1 =
            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Each profile has its own 2902 descriptor field, but the four fields hold an identical UUID.
     */
    public static final UUID DESCRIPTOR_2902_A =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // RF Star profile
    public static final ParcelUuid SERVICE_FFF0 =
            ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_FFE4 =
            UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    public static final UUID DESCRIPTOR_2902_B =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * RF Star is the only profile with a second characteristic, and it is stored under
     * RF_STAR_CONFIG_WRITE.
     */
    public static final UUID CHAR_FFE9 =
            UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");

    // Cypress profile
    public static final ParcelUuid SERVICE_FFE0_B =
            ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_FFE2 =
            UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID DESCRIPTOR_2902_C =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // ESP32 profile
    public static final ParcelUuid SERVICE_FFE0_C =
            ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_FFE3 =
            UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    public static final UUID DESCRIPTOR_2902_D =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Public, static and mutable: every class sees the same map, and any put from outside changes
     * lookups for all callers. Keys ending in _DESCRIPTOR map to characteristic constants, and the
     * other keys map to the 2902 descriptor, except RF_STAR_CONFIG_WRITE.
     */
    public static HashMap<String, UUID> uuidsByName = new HashMap<>();

    static {
        uuidsByName.put("HM_17_DESCRIPTOR", CHAR_FFE1);
        uuidsByName.put("HM_17_CONFIG", DESCRIPTOR_2902_A);

        uuidsByName.put("RF_STAR_DESCRIPTOR", CHAR_FFE4);
        uuidsByName.put("RF_STAR_CONFIG_NOTIFY", DESCRIPTOR_2902_B);
        uuidsByName.put("RF_STAR_CONFIG_WRITE", CHAR_FFE9);

        uuidsByName.put("CYPRESS_DESCRIPTOR", CHAR_FFE2);
        uuidsByName.put("CYPRESS_CONFIG", DESCRIPTOR_2902_C);

        uuidsByName.put("ESP32_DESCRIPTOR", CHAR_FFE3);
        uuidsByName.put("ESP32_CONFIG", DESCRIPTOR_2902_D);
    }
}
