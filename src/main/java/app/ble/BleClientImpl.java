/*
 * Concrete BleClient that only delegates: submission, chip type, MTU, the ESP32 check, reset and
 * the event stream go to the BleDriver, while state reads and the state stream go to the
 * BleStateManager.
 */
package app.ble;

import driver.BleDriver;
import driver.BleEvent;
import app.operation.BleOperation;
import io.reactivex.Observable;

public class BleClientImpl extends BleClient {
    private final BleDriver bleDriver;

    private BluetoothAdapterWrapper adapterWrapper;
    private final BleStateManager stateManager;


    BleClientImpl(final BluetoothAdapterWrapper adapterWrapper,
                  final BleDriver bleDriver,
                  final BleStateManager stateManager) {
        this.adapterWrapper = adapterWrapper;
        this.stateManager = stateManager;
        this.bleDriver = bleDriver;
    }

    @Override
    public void submit(final BleOperation function){
        bleDriver.submit(function);
    }

    @Override
    public BleChipType getChipType() {
        return bleDriver.getChipType();
    }

    @Override
    public int getMtu() {
        return bleDriver.getMtu();
    }

    @Override
    public BleState getPreviousState() {
        return stateManager.getPreviousState();
    }

    /**
     * Each read makes the state manager re-check the adapter, so the state may change and be
     * published before it is returned.
     */
    @Override
    public synchronized BleState getCurrentState() {
        return stateManager.getState();
    }

    @Override
    public Observable<BleState> getStateStream() {
        // Exposes the manager's BehaviorSubject typed as an Observable, so a new subscriber first
        // receives the latest state and callers see only the observing side.
        return stateManager.stateSubject;
    }

    @Override
    public Boolean isEsp32() {
        return bleDriver.isEsp32();
    }

    @Override
    public void reset() {
        bleDriver.reset();
    }

    @Override
    public Observable<BleEvent> getEventStream() {
        return bleDriver.getEventStream();
    }

}
