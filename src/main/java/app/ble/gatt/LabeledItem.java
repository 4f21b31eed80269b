/*
 * Holds a text label that can be read and replaced, together with a BleChipType fixed at
 * construction.
 */
package app.ble.gatt;

import app.ble.BleChipType;

public class LabeledItem {

  private BleChipType details;
  private String label;

  public LabeledItem(String label, BleChipType details) {
    this.label = label;
    this.details = details;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
