/*
 * Tests the wallpaper list, the preview of the picked image, and setting that image as the system
 * wallpaper, including the error toast for an image that cannot be opened. The images come from
 * the app's bundled assets. Loading and setting are checked through single pixels of the preview
 * and of the bitmap that the wallpaper manager received.
 */
package com.solmerex.apps.foxvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WallTest extends AppTest {
    @Test
    public void wallpaperListOpensThePickAndReturnsToMain() {
        WallActivity wall = start(WallActivity.class);
        // Four wallpapers in a grid three columns wide.
        assertEquals(4, wall.wallAdapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) wall.wallList.getLayoutManager()).getSpanCount());
        // Building the list clears the refresh flag that AppTest set.
        assertFalse(WallActivity.needsRefresh);
        wall.wallList.getChildAt(1).performClick();
        // Row 1 is the second cell, so the picked URL ends in 2.png.
        assertEquals("file:///android_asset/wall/7/2.png", WallInfoActivity.selectedImageUrl);
        assertOpens(WallInfoActivity.class);
        assertFalse(wall.isFinishing());
        wall.onBackPressed();
        assertOpens(MainActivity.class);
        assertTrue(MainActivity.isFirstResume);
    }

    public int color(Drawable image) {
        // Compares only the top-left pixel.
        return ((BitmapDrawable) image).getBitmap().getPixel(0, 0);
    }

    @Test
    public void setAppliesThePickedImage() throws Exception {
        WallInfoActivity.selectedImageUrl = "file:///android_asset/wall/7/3.png";
        WallInfoActivity info = start(WallInfoActivity.class);
        // Glide shows the placeholder until its threads have loaded the picked image.
        Request request = (Request) info.wallPreview.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's text names its model, which shows the load is aimed at the picked URL.
        assertTrue(request.toString().contains("model=file:///android_asset/wall/7/3.png,"));
        // Glide loads on its own threads; each round sleeps and runs the main looper so the result
        // is delivered, for up to about 2 s.
        for (int i = 0; i < 100 && !request.isComplete(); i++) {
            Thread.sleep(20);
            next();
        }
        assertNotEquals(0xFF9E9E9E, color(info.wallPreview.getDrawable()));

        info.findViewById(R.id.setbtn).performClick();
        assertEquals("Wallpaper set success", ShadowToast.getTextOfLatestToast());
        // The system wallpaper's first pixel matches the picked image's.
        assertEquals(0xFF3F51B5, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // The list below is replaced, not stacked on.
        Intent list = next();
        assertEquals(WallActivity.class.getName(), list.getComponent().getClassName());
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The preview finishes after a successful set.
        assertTrue(info.isFinishing());
    }

    @Test
    public void anImageThatCannotBeOpenedSaysSo() {
        WallInfoActivity.selectedImageUrl = "file:///android_asset/wall/7/none.png";
        WallInfoActivity info = start(WallInfoActivity.class);
        info.findViewById(R.id.setbtn).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
        // A failed set leaves the preview open.
        assertFalse(info.isFinishing());
    }
}
