/*
 * Holds one int constant, assigned once in the static initializer.
 */
package app.resids;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130969443;
    }
}
