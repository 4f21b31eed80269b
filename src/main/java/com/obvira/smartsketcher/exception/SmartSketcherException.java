/*
 * Unchecked base exception for the app's errors. It is built either from a plain message or from
 * an ErrorResponse, whose message becomes the exception message and which getDetails returns.
 */
package com.obvira.smartsketcher.exception;

import app.api.response.ErrorResponse;

public class SmartSketcherException extends RuntimeException {

    /**
     * Stays null when the exception is built from a plain message string.
     */
    private ErrorResponse details;

    public SmartSketcherException(String message) {
        super(message);
    }

    public ErrorResponse getDetails() {
        return details;
    }

    public SmartSketcherException(ErrorResponse details) {
        super(details.getMessage());
        this.details = details;
    }
}
