/*
 * Stand-in for com.yandex.mapkit.Animation (Yandex MapKit, not served here): how a camera move is animated.
 * The stand-in Map has no renderer and moves the camera at once.
 */
package com.yandex.mapkit;

public final class Animation {
    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public enum Type {
        /**
         * The library also has LINEAR.
         */
        SMOOTH
    }
}
