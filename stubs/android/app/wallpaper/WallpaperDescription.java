package android.app.wallpaper;

/**
 * Stand-in for an Android 16 class, on the test class path only. Robolectric 4.18.1's wallpaper
 * shadow names it in its method signatures, and Android 15 (the host's SDK 35) lacks it, so
 * without it WallpaperManager can't load under Robolectric. No code calls it.
 */
public final class WallpaperDescription {
}
