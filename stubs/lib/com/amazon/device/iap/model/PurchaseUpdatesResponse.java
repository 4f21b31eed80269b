// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
package com.amazon.device.iap.model;

import java.util.List;

/**
 * Unlike Amazon's class, this stub carries no request id for the purchase-updates request.
 */
public final class PurchaseUpdatesResponse {
    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final UserData userData;
    private final List<Receipt> receipts;
    private final boolean hasMore;

    public PurchaseUpdatesResponse(RequestStatus requestStatus, UserData userData, List<Receipt> receipts, boolean hasMore) {
        this.requestStatus = requestStatus;
        this.userData = userData;
        this.receipts = receipts;
        this.hasMore = hasMore;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public UserData getUserData() {
        return userData;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        return "PurchaseUpdatesResponse(requestStatus=" + requestStatus + ", userData=" + userData + ", receipts=" + receipts + ", hasMore=" + hasMore + ")";
    }
}
