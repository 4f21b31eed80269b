/*
 * Turns a numeric status string into a card type, an id and a package id, all in the constructor;
 * the getters only read the results. A null string leaves an empty card with id 0 and no package
 * id. Text that is not a short throws NumberFormatException.
 */
package app.ble.protocol;

/**
 * Decodes a numeric card status string into a card type and value.
 */
public class SdCardState {

    public enum CardType {
        SDEmpty(0), SDCard(1), SPICard(2);
        private final int code;
        CardType(int code) { this.code = code; }
        public int getCardId() { return code; }
    }

    private String rawValue;
    private CardType type;
    private Short size;

    public SdCardState(String raw) {
        this.rawValue = raw;
        this.type = CardType.SDEmpty;
        this.size = 0;
        if (raw != null) {
            short val = Short.parseShort(rawValue);
            // Values of 1000 or more give SPICard and are reduced by 1000 first. Then 800 or more
            // becomes the id, and any other non-zero value the package id: "1850" gives SPICard
            // with id 850, and "5" gives SDCard with package id "5".
            if (val >= 1000) {
                type = CardType.SPICard;
                val -= 1000;
            } else if (val != 0) {
                type = CardType.SDCard;
            }
            if (val >= 800) {
                size = val;
                rawValue = null;
            } else if (val == 0) {
                rawValue = null;
            } else {
                rawValue = String.valueOf(val);
            }
        }
    }

    public Short getId() { return size; }

    public String getPackageId() { return rawValue; }

    public CardType getCard() { return type; }
}
