/*
 * One row of the server list; its code picks the flag and the label.
 */
package com.vpn.servers.list;

public class ServerItem {
    public String countryCode;
}
