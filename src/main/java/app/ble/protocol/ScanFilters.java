/*
 * Builds one scan filter per GattUuids service at construction. Three of the four carry the same
 * ffe0 UUID, so scans match devices advertising either of two services.
 */
package app.ble.protocol;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of BLE scan filters for the supported devices.
 */
public class ScanFilters {

    private final List<ScanFilter> filters = new ArrayList<>();

    public ScanFilters() {
        filters.add(new ScanFilter.Builder().setServiceUuid(GattUuids.SERVICE_FFE0).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(GattUuids.SERVICE_FFF0).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(GattUuids.SERVICE_FFE0_B).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(GattUuids.SERVICE_FFE0_C).build());
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this instance's filters.
     */
    public List<ScanFilter> getFilters() {
        return filters;
    }
}
