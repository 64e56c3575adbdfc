/*
 * Adds nothing to DividerItemDecoration; the context and orientation are passed through unchanged.
 */
package com.vpn.servers.list;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The line between two servers of the list.
 */
public class ServerListDivider extends DividerItemDecoration {
    public ServerListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
