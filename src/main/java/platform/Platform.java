package platform;

/**
 * The store the app bills through, with the platform number the server uses for it
 * ("platformType"; the same numbers as request.PushPlatform).
 */
public enum Platform {
    GOOGLE(1), AMAZON(2);

    private final int typeId;

    Platform(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public Integer getId() {
        return typeId;
    }

    public int getPlatform() {
        return typeId;
    }
}
