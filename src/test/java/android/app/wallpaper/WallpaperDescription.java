package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks;
 * this empty one lets the shadow load, so the wallpaper can be read in tests.
 */
public final class WallpaperDescription {
}
