package scan;

import app.operation.BleOperation;

/**
 * START_SCAN (with options) or STOP_SCAN; the driver runs these itself.
 */
public class ScanRequest extends BleOperation<ScanOptions> {

    public ScanRequest(OperationType type, ScanOptions options) {
        super(type, options);
    }

    public ScanRequest(OperationType type) {
        super(type);
    }

    public ScanOptions getOptions() {
        return payload;
    }
}
