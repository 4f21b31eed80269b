/*
 * Exception with a fixed message rejecting a kid count below one.
 */
package com.obvira.smartsketcher.exception;

public class ZeroKidsException extends SmartSketcherException {

    public ZeroKidsException() {
        super("Less than one kid is not allowed!");
    }
}
