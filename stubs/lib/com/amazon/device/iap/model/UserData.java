// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
package com.amazon.device.iap.model;

public final class UserData {
    private final String userId;

    public UserData(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserData(userId=" + userId + ")";
    }
}
