/*
 * Carries one purchase outcome: a status plus either the purchases or an error message and code,
 * with each constructor fixing the status.
 */
package billing;

import com.obvira.subscriptions.util.PurchaseWrapper;

import java.util.List;

public class PurchaseResult {

    public List<PurchaseWrapper> purchases;
    public PurchaseStatus status;
    public enum PurchaseStatus {
        PURCHASE_ENABLED,
        PURCHASE_DISABLED,
        PURCHASE_ERROR,
        PURCHASE_LAUNCHED,
        PURCHASE_SUCCESS,
        PURCHASE_PURCHASES_ACKNOWLEDGED,
        PURCHASE_VERIFIED_ON_BACKEND
    }



    public String errorMessage;
    public int errorCode;

    public PurchaseResult(String errorMessage, int errorCode) {
        this.status = PurchaseStatus.PURCHASE_ERROR;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * Status is always PURCHASE_SUCCESS here, and the list is stored as passed, not copied.
     */
    public PurchaseResult(List<PurchaseWrapper> purchases) {
        this.status = PurchaseStatus.PURCHASE_SUCCESS;
        this.purchases = purchases;
    }

    /**
     * Status-only results leave purchases and errorMessage null and errorCode 0, so readers should
     * check status first.
     */
    public PurchaseResult(PurchaseStatus purchaseStatus) {
        this.status = purchaseStatus;
    }


}
