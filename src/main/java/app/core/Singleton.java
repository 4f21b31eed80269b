/*
 * Declares an enum whose only constant is INSTANCE, with no other members.
 */
package app.core;

public enum Singleton {
    INSTANCE
}
