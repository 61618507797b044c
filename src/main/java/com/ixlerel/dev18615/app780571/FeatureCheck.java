package com.ixlerel.dev18615.app780571;

/**
 * A feature switch that answers with a constant rather than any stored setting.
 */
public final class FeatureCheck {

    /** The wallpaper feature is on in this app. */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
