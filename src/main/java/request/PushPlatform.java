package request;

/**
 * The push service that issued a notification token, as sent to the server.
 */
public enum PushPlatform {
    GOOGLE(1), AMAZON(2);

    private final int value;

    PushPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
