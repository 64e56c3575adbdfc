/*
 * Converts the dp space to pixels once, in the constructor, and gives every cell that many pixels
 * on all four sides.
 */
package lib.wall.core.api;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space, in dp, around each cell of the wallpaper grid.
 */
public class WallItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public WallItemDecoration(Context context, int spaceDp) {
        // Rounded to the nearest pixel: 5 dp at density 1.5 is 7.5, stored as 8.
        space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours add the space, so the gap between two cells is twice it: 16 px for an 8
        // px space.
        outRect.set(space, space, space, space);
    }
}
