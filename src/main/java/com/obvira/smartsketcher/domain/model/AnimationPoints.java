package com.obvira.smartsketcher.domain.model;

/**
 * Immutable pair of points: where the animation starts and where it returns on reset.
 */
public class AnimationPoints {

    //Initial point from which the animation should be started
    private final float animationStartX;
    private final float animationStartY;
    //Initial point in case we want to reset the animation
    private final float initialX;
    private final float initialY;

    /**
     * The initial point comes first in the arguments and the animation start second, unlike the
     * field order.
     */
    public AnimationPoints(float pInitialX, float pInitialY, float pAnimationStartX, float pAnimationStartY) {
        initialX = pInitialX;
        initialY = pInitialY;
        animationStartX = pAnimationStartX;
        animationStartY = pAnimationStartY;
    }

    public float getAnimationStartX() {
        return animationStartX;
    }

    public float getAnimationStartY() {
        return animationStartY;
    }


    public float getInitialX() {
        return initialX;
    }

    public float getInitialY() {
        return initialY;
    }
}
