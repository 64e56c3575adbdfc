// Stand-in for the VPN library's status: no TUN device can be had here, so connect and disconnect
// only change the state, which listeners get on the main looper. The byte totals that a tunnel
// reports once a second are turned into rates for the ByteCountListeners as the library does.
package com.fxdev.vplib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface ByteCountListener {
        void updateByteCount(long inTotal, long outTotal, long downRate, long upRate);
    }

    public interface StateListener {
        void onStateChanged(boolean connected);
    }

    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static boolean connected;
    private static String host;
    private static long lastIn, lastOut;

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static boolean isConnected() {
        return connected;
    }

    public static String getHost() {
        return host;
    }

    public static void connect(String serverHost) {
        host = serverHost;
        setState(true);
    }

    public static void disconnect() {
        host = null;
        setState(false);
    }

    /** What the tunnel reports once a second: the bytes in and out since it was opened. */
    public static void updateByteCount(long inTotal, long outTotal) {
        long downRate = inTotal - lastIn, upRate = outTotal - lastOut;
        lastIn = inTotal;
        lastOut = outTotal;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(inTotal, outTotal, downRate, upRate);
        }
    }

    private static void setState(final boolean state) {
        connected = state;
        lastIn = lastOut = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : stateListeners) {
                    listener.onStateChanged(state);
                }
            }
        });
    }
}
