// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
package com.amazon.device.iap.model;

/**
 * Unlike Amazon's class, this stub carries no request id to match a response to its purchase
 * request.
 */
public final class PurchaseResponse {
    public enum RequestStatus {
        SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final Receipt receipt;
    private final UserData userData;

    public PurchaseResponse(RequestStatus requestStatus, Receipt receipt, UserData userData) {
        this.requestStatus = requestStatus;
        this.receipt = receipt;
        this.userData = userData;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public UserData getUserData() {
        return userData;
    }

    @Override
    public String toString() {
        return "PurchaseResponse(requestStatus=" + requestStatus + ", receipt=" + receipt + ", userData=" + userData + ")";
    }
}
