/*
 * Binds ServerItem rows to item_server: each row shows its code's flag and text, and the row at
 * selectedIndex is highlighted.
 */
package com.vpn.servers.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solmerex.apps.foxvpn.MainActivity;
import com.solmerex.apps.foxvpn.R;

import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter<ServerItem, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedIndex is called.
     */
    public int selectedIndex = -1;

    public ServerListAdapter(List<ServerItem> servers) {
        super(R.layout.item_server, servers);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinds every row, so the old highlight clears and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ServerItem item) {
        holder.setImageDrawable(R.id.item_flag, MainActivity.getFlagDrawable(getContext(), item.countryCode));
        holder.setText(R.id.item_code, item.countryCode);
        // The picked row is highlighted in light orange, the others keep no background.
        holder.itemView.setBackgroundColor(getItemPosition(item) == selectedIndex ? 0xFFFFCCBC : 0);
    }
}
