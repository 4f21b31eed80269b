/*
 * Unchecked exception type that can be created with or without a message.
 */
package com.obvira.smartsketcher.util;

public class BitmapException extends RuntimeException {
    public BitmapException() {}
    public BitmapException(String message) { super(message); }
}
