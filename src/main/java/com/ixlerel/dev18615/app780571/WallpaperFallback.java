/*
 * Static switches and an entry point for the wallpaper fallback. Both switches return a constant
 * false, and open starts the system's set-wallpaper picker with ACTION_SET_WALLPAPER.
 */
package com.ixlerel.dev18615.app780571;

import android.app.Activity;
import android.content.Intent;

/** Where the "set as" chooser can't be shown. */
public final class WallpaperFallback {

    /** The chooser is taken on SDK 9 and up regardless. */
    public static boolean forceChooser() {
        return false;
    }

    /** Whether the system's wallpaper picker is the fallback; otherwise the photo is streamed in. */
    public static boolean isAvailable() {
        return false;
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
