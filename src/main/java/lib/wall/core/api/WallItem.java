/*
 * One wallpaper cell; WallAdapter loads imageUrl into it.
 */
package lib.wall.core.api;

public class WallItem {
    public String imageUrl;
}
