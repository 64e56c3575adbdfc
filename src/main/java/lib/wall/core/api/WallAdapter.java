/*
 * Binds wallpaper URLs to grid cells through Glide, center-cropped, with a placeholder until the
 * image loads. Each item's view is cast to ImageView, so item_wall's root must be one.
 */
package lib.wall.core.api;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solmerex.apps.foxvpn.R;

import java.util.List;

public class WallAdapter extends BaseQuickAdapter<WallItem, BaseViewHolder> {
    public WallAdapter(List<WallItem> items) {
        super(R.layout.item_wall, items);
    }

    public String getImageUrl(int position) {
        return getItem(position).imageUrl;
    }

    @Override
    protected void convert(BaseViewHolder holder, WallItem item) {
        // Glide is tied to the item view, so a load for a view that is reused or detached does not
        // land on the wrong cell.
        Glide.with(holder.itemView).load(item.imageUrl).centerCrop().placeholder(R.drawable.fox_wp_jiazaibg).into((ImageView) holder.itemView);
    }
}
