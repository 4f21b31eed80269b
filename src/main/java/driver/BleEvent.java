package driver;

/**
 * An event from the BLE driver: a type and its payload (a LabeledItem with the device's text, a
 * ResponseResult or a ScanResultEvent).
 */
public class BleEvent {

    private final EventType type;
    private final Object payload;
    private boolean consumed;
    private boolean head;

    public BleEvent(EventType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public EventType getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public Object getData() {
        return payload;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public enum EventType {
        DEVICE_DATA,
        MTU_CHANGE_RESULT,
        SERVICE_DISCOVERY_RESULT,
        NOTIFICATION_ENABLE_RESULT,
        SCAN_RESULT
    }
}
