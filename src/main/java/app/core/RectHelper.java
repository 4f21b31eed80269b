package app.core;

import android.graphics.RectF;

public class RectHelper {

    public static int aspectWidth = 70;
    public static int aspectHeight = 80;
    private static double scale = 0.8;

    //scale defines how much space should be indented for the div to be inside the container
    static public RectF fitToAspect(RectF div, boolean vertical) {
        // For example, a 100x100 div shrinks to 80x80, narrows to 70x80 for the 70:80 aspect, and
        // is placed at left 15, top 10.
        int finalWidth;
        int finalHeight;

        finalWidth = (int) (div.width() * scale);
        finalHeight = (int) (div.height() * scale);

        // All sizes and edges are truncated to whole pixels.
        if (finalWidth / (double)finalHeight < aspectWidth / (double)aspectHeight) {
            //final area has greater height relative to width
            finalHeight = finalWidth * aspectHeight /aspectWidth;
        }
        else {
            finalWidth = finalHeight * aspectWidth / aspectHeight;
        }

        int right = (int) (div.left + (div.width() - finalWidth) * 0.5 + finalWidth);
        int bottom = (int) (div.top + (div.height() - finalHeight) * 0.5 + finalHeight);

        return new RectF(
                (int) (div.left + (div.width() - finalWidth) * 0.5),
                (int) (div.top + (div.height() - finalHeight) * 0.5),
                right,
                bottom
        );
    }

    static public RectF getDefaultBounds() {
        // 70 wide by 80 tall, matching the 70:80 aspect.
        return new RectF(6, 23, 76, 103);
    }
}
