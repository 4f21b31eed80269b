// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
