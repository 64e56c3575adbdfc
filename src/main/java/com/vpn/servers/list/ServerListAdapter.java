package com.vpn.servers.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.a.a.a.a_2;
import com.solmerex.apps.foxvpn.MainActivity;
import com.solmerex.apps.foxvpn.R;

import java.util.List;

public class ServerListAdapter extends a_2<ServerItem> {
    public int selectedIndex = -1;

    public ServerListAdapter(List<ServerItem> servers) {
        super(R.layout.item_server, servers);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, ServerItem item, int position) {
        ((ImageView) view.findViewById(R.id.item_flag)).setImageDrawable(MainActivity.getFlagDrawable(view.getContext(), item.countryCode));
        ((TextView) view.findViewById(R.id.item_code)).setText(item.countryCode);
        // The picked row is highlighted in light orange, the others keep no background.
        view.setBackgroundColor(position == selectedIndex ? 0xFFFFCCBC : 0);
    }
}
