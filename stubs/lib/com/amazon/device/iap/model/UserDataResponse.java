// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
// The app only names the type; the stand-in service never sends one.
package com.amazon.device.iap.model;

public final class UserDataResponse {
}
