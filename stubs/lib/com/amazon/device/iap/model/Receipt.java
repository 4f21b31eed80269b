// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model, not served by any registry).
package com.amazon.device.iap.model;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final ProductType productType;
    private final boolean canceled;

    public Receipt(String receiptId, String sku, ProductType productType, boolean canceled) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.productType = productType;
        this.canceled = canceled;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return productType;
    }

    /**
     * Returns the flag given to the constructor, whereas Amazon's Receipt derives it from a cancel
     * date this stub lacks.
     */
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String toString() {
        return "Receipt(receiptId=" + receiptId + ", sku=" + sku + ", productType=" + productType + ", canceled=" + canceled + ")";
    }
}
