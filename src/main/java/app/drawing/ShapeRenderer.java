/*
 * Copies a point's x and y into a caller's point, ignoring z, and reports itself disabled.
 */
package app.drawing;

public class ShapeRenderer {
    public void transformPoint(float a, float b, float z, MutablePoint result) {
        result.set(a, b);
    }

    boolean isEnabled() {
        return false;
    }
}
