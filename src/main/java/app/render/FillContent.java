/*
 * Draws a Lottie shape fill. The base class receives opacity, transform, blend mode, fill rule,
 * width and dashes, while this class puts an animated color and an optional color filter on the
 * shared paint before delegating the draw. Both animations are registered with the layer and
 * report updates to this object. Value callbacks can override the color animation, or install,
 * replace or remove a color-filter animation at runtime.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import value.LottieValueCallback;
import com.airbnb.lottie.LottieDrawable;
import property.LottieProperty;
import animation.BaseKeyframeAnimation;
import animation.ColorKeyframeAnimation;
import animation.ValueCallbackKeyframeAnimation;
import shape.ShapeFill;
import layer.BaseLayer;

public class FillContent extends BaseContent {
    private final BaseLayer layer;
    private final String name;
    private final boolean hidden;
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent(LottieDrawable drawable,  BaseLayer layer, ShapeFill fill) {
        super(
            drawable,
            layer,
            fill.getOpacity().createAnimation(),
            fill.getTransform().createAnimation(),
            fill.getBlendMode(),
            fill.getFillRule(),
            fill.getWidth(),
            fill.getDashes(),
            fill.getOffset()
        );
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        colorAnimation = fill.getColor().createAnimation();
        // Making this content a listener and adding the animation to the layer ties color updates
        // to this fill.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill draws nothing, not even the base draw.
        if (hidden) {
            return;
        }

        // The cast expects the animation built from the fill's color property to be a
        // ColorKeyframeAnimation; its current color is set on the paint each draw.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColor());

        // A color filter is set only after a COLOR_FILTER callback has installed an animation.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property,  LottieValueCallback<T> callback) {
        // After the base call, this method reacts only to COLOR and COLOR_FILTER.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>)callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any previous filter animation is detached from the layer before it is replaced or
            // cleared, so the layer stops updating it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            // A null callback clears the filter animation, so draw no longer sets a color filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<ColorFilter, ColorFilter>((LottieValueCallback<ColorFilter>)callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
