package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of Android 16 in its methods, and
 * SDK 35 lacks it, so WallpaperManager could not load under Robolectric without this empty one.
 */
public final class WallpaperDescription {
}
