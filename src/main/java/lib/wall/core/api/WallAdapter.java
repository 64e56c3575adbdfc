package lib.wall.core.api;

import android.view.View;
import android.widget.ImageView;

import c.b.a.a.a.a_2;
import com.bumptech.glide.Glide;
import com.solmerex.apps.foxvpn.R;

import java.util.List;

public class WallAdapter extends a_2<WallItem> {
    public WallAdapter(List<WallItem> items) {
        super(R.layout.item_wall, items);
    }

    public String getImageUrl(int position) {
        return data.get(position).imageUrl;
    }

    @Override
    protected void bind(View view, WallItem item, int position) {
        Glide.with(view).load(item.imageUrl).centerCrop().placeholder(R.drawable.fox_wp_jiazaibg).into((ImageView) view);
    }
}
