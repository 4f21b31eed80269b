/*
 * Message-only SmartSketcherException subtype, so callers can catch this case by its own type.
 */
package com.obvira.smartsketcher.exception;

public class NoMobileDataDownloadException extends SmartSketcherException {

    public NoMobileDataDownloadException(String message) {
        super(message);
    }
}
