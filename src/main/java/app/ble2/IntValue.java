/*
 * Immutable holder for one int, used as an operation payload.
 */
package app.ble2;

public class IntValue {

    private int value;

    public IntValue(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
