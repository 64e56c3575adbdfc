// Replacement for the host-list server's client: reads the "-"-separated host list from the URL in
// the system property hostfetcher.url on a background thread and posts it (what == 1) on the main
// looper. With no setting, or when the read fails, nothing is posted.
package lib.ads.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HostFetcher {
    public static void fetch(Context context, final Handler.Callback callback) {
        final String url = System.getProperty("hostfetcher.url");
        if (url == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    String hosts = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                    new Handler(Looper.getMainLooper(), callback).obtainMessage(1, hosts).sendToTarget();
                } catch (Exception e) {
                    Log.w("HostFetcher", "no host list from " + url, e);
                }
            }
        }).start();
    }
}
