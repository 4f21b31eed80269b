package scan;

import android.bluetooth.le.ScanFilter;

import java.util.List;

/**
 * What a scan looks for and how long it runs.
 */
public class ScanOptions {

    private final List<ScanFilter> filters;
    private final int scanMillis;

    public ScanOptions(List<ScanFilter> filters, int scanMillis) {
        this.filters = filters;
        this.scanMillis = scanMillis;
    }

    public List<ScanFilter> getFilters() {
        return filters;
    }

    public int getScanMillis() {
        return scanMillis;
    }
}
