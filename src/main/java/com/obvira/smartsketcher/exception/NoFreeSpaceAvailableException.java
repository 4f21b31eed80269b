/*
 * Message-only SmartSketcherException subtype, so callers can catch this case by its own type.
 */
package com.obvira.smartsketcher.exception;

public class NoFreeSpaceAvailableException extends SmartSketcherException {

    public NoFreeSpaceAvailableException(String message) {
        super(message);
    }
}
