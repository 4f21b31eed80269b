/*
 * Abstract entry point for BLE work: create() builds a DaggerBleComponent around the given Context
 * and takes its client, and the abstract methods cover submitting operations, reading chip and MTU
 * data, following connection state and listening to events.
 */
package app.ble;

import android.content.Context;

import component.DaggerBleComponent;
import driver.BleEvent;
import app.operation.BleOperation;
import io.reactivex.Observable;

public abstract class BleClient {
  public static BleClient create(Context context) {
    return DaggerBleComponent.builder()
        .context(context)
        .build()
        .bleClient();
  }

  public abstract void submit(BleOperation config);

  public abstract BleChipType getChipType();

  public abstract int getMtu();

  public abstract BleState getPreviousState();

  public abstract BleState getCurrentState();

  public abstract Observable<BleState> getStateStream();

  public abstract Boolean isEsp32();

  public abstract void reset();

  public abstract Observable<BleEvent> getEventStream();
}
