/*
 * Holds one int constant, assigned once in the static initializer.
 */
package app.resids;

public final class ViewIds {
    public static final int viewId;

    static {
        viewId = 2131362235;
    }
}
