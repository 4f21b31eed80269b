package com.obvira.subscriptions.util;

import com.obvira.subscriptions.domain.model.SubscriptionDetails;

import org.parceler.Parcel;

/**
 * Object containing the information about the state of the subscription
 * This class is handled by the Parceler library (@Parcel annotation; a parceler class is generated
 * by the annotation processor)
 */
@Parcel
public class SubscriptionState {

    /**
     * The list of possible state of the subscription
     */
    public enum Type {
        SUB_ACTIVE, // The user has an active subscription
        SUB_READY_TO_PURCHASE, // The user doesn't have a valid subscription. Starting subscription workflow is allowed
        SUB_READY_TO_PURCHASE_NO_TRIAL, // Ready to purchase, without a trial period
        SUB_PURCHASE_LAUNCHED, // The purchase has been already launched
        /**
         * The error types differ in what they carry. SUB_ERROR carries a message key,
         * SUB_ERROR_NO_MESSAGE only goBack, and SUB_ERROR_ACTION a message key and an Action.
         */
        SUB_ERROR,
        SUB_ERROR_NO_MESSAGE,
        SUB_ERROR_ACTION
    }

    /**
     * Actions attached to an error state; the parcel stores them by name.
     */
    public enum Action {
        SUB_ACTION_GOTO_SETTINGS
    }

    /**
     * The flag telling if the user should navigate backward.
     */
    public boolean goBack;

    // The subscription details (for UI)
    public SubscriptionDetails subscriptionDetails;

    // The type of state
    public Type type;

    // The error message associated to the action (if relevant).
    public String errorMessageKey;

    // The receipt or purchase result
    public PurchaseWrapper purchaseWrapper;

    // The action taken on the error message
    public Action action;

    public SubscriptionState(Type type) {
        this.type = type;
    }

    public SubscriptionState(Type type, String errorMessageKey) {
        this.type = type;
        this.errorMessageKey = errorMessageKey;
    }

    public SubscriptionState(Type type, String errorMessageKey, Action action) {
        this.type = type;
        this.errorMessageKey = errorMessageKey;
        this.action = action;
    }

    /**
     * Shorthand for a SUB_ERROR state with a message key.
     */
    public SubscriptionState(String errorMessageKey) {
        this.type = Type.SUB_ERROR;
        this.errorMessageKey = errorMessageKey;
    }

    /**
     * Error state without a message.
     *
     * @param goBack indicates that the back navigation must be done.
     */
    public SubscriptionState(boolean goBack) {
        this.type = Type.SUB_ERROR_NO_MESSAGE;
        this.goBack = goBack;
    }

    /**
     * Shorthand for SUB_ERROR_ACTION; the three-argument constructor sets the same fields for any
     * type.
     */
    public SubscriptionState(String errorMessageKey, Action action) {
        this.type = Type.SUB_ERROR_ACTION;
        this.errorMessageKey = errorMessageKey;
        this.action = action;
    }

    /**
     * Used by the parcel reader, which fills the fields itself; type stays null until set.
     */
    public SubscriptionState() {}
}
