package store;

/**
 * Kind of in-app product, with the number the server uses for it ("iapType").
 */
public enum ProductType {
    SUBSCRIPTION(1);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
