/*
 * Produces the merged path for a Lottie merge-paths shape. setContents splits the preceding
 * contents into two groups. Simultaneous MergePaths go to a PathMerger and are listened to, and
 * ShapePathContent items go to the mode animation. getPath caches its result in a reused Path
 * until a value change invalidates it and asks the drawable to redraw.
 */
package app.render;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieDrawable;
import animation.BaseKeyframeAnimation;
import animation.PathKeyframeAnimation;
import shape.MergePathsModel;
import shape.ShapeMerge;
import layer.BaseLayer;

public class MergePathsContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final PathKeyframeAnimation mergeMode;

    private final Path path = new Path();
    private final PathMerger pathMerger = new PathMerger();

    /**
     * Marks the cached path as current; invalidatePath clears it and a finished getPath sets it.
     */
    private boolean pathValid;

    public MergePathsContent(LottieDrawable drawable, BaseLayer layer, ShapeMerge mergePaths) {
        name = mergePaths.getName();
        hidden = mergePaths.isHidden();
        this.drawable = drawable;
        mergeMode = mergePaths.getMode().createAnimation();
        layer.addAnimation(mergeMode);
        mergeMode.addUpdateListener(this);
    }

    private void invalidatePath() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapePathContent> pathContents = null;

        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // A MergePaths in SIMULTANEOUSLY mode is removed from the ordinary list; one in any
            // other mode falls through and is kept only if it is also a ShapePathContent.
            if (content instanceof MergePaths) {
                MergePaths mergePaths = (MergePaths)content;
                if (mergePaths.getMode() == MergePathsModel.MergePathsMode.SIMULTANEOUSLY) {
                    // Simultaneous merges are applied to the combined path in getPath()
                    pathMerger.add(mergePaths);
                    mergePaths.addListener(this);
                    continue;
                }
            }
            if (content instanceof ShapePathContent) {
                if (pathContents == null) {
                    pathContents = new ArrayList<>();
                }
                pathContents.add((ShapePathContent)content);
            }
        }

        // pathContents stays null when no ShapePathContent precedes this merge, and that null is
        // passed to the mode animation unchanged.
        mergeMode.setContents(pathContents);
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();

        // A hidden merge yields an empty path and is still marked valid, so later calls return it
        // without rebuilding.
        if (hidden) {
            pathValid = true;
            return path;
        }

        Path modePath = mergeMode.getPath();
        // If the mode animation has no path yet, the empty path is returned but left invalid, so
        // the next call tries again.
        if (modePath == null) {
            return path;
        }
        path.set(modePath);
        // Even-odd filling is forced on the combined path before the simultaneous merges are
        // applied to it.
        path.setFillType(Path.FillType.EVEN_ODD);
        pathMerger.apply(path);

        pathValid = true;
        return path;
    }
}
