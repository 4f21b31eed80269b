package operation;

import app.operation.BleOperation;

/**
 * Told by the GATT client when an operation has finished and when the link is gone.
 */
public interface OperationListener {

    void onOperationFinished(BleOperation operation);

    void onDisconnected();
}
