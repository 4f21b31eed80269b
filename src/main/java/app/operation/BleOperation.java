package app.operation;

import java.util.EnumSet;
import java.util.Set;

import app.ble.BleState;

/**
 * One request to the BLE driver: a type, an optional payload and the status the GATT client sets
 * while it runs the request.
 */
public class BleOperation<T> {

    protected T payload;
    private final OperationType type;
    private OperationStatus status = OperationStatus.PENDING;

    public BleOperation(OperationType type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public BleOperation(OperationType type) {
        this(type, null);
    }

    public OperationType getType() {
        return type;
    }

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    /**
     * Each type names the client states in which it may start.
     */
    public enum OperationType {
        CONNECT(BleState.IDLE),
        DISCONNECT(BleState.CONNECTING, BleState.CONNECTED),
        SERVICE_DISCOVER(BleState.CONNECTED),
        MTU_CHANGE(BleState.CONNECTED),
        NOTIFICATION_ENABLE(BleState.CONNECTED),
        COMMAND_SEND(BleState.CONNECTED),
        COMMAND_SEND_IMAGE(BleState.CONNECTED),
        COMMAND_SEND_PARTIAL_IMAGE(BleState.CONNECTED),
        IMAGE_SEND(BleState.CONNECTED),
        IMAGE_SEND_CANCEL(BleState.CONNECTED),
        START_SCAN(BleState.IDLE),
        STOP_SCAN(BleState.SCANNING);

        private final Set<BleState> allowedStates;

        OperationType(BleState first, BleState... rest) {
            this.allowedStates = EnumSet.of(first, rest);
        }

        public Set<BleState> getAllowedStates() {
            return allowedStates;
        }
    }

    public enum OperationStatus {
        PENDING,
        PROCESSING,
        DONE,
        ERROR
    }
}
