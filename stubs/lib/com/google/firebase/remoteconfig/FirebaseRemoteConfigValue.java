// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served by any
// registry): one value, read as Firebase reads it ("" and 0 when the key has no value).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        return value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }

    public boolean asBoolean() {
        return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
    }
}
