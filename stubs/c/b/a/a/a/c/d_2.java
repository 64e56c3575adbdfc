// Stand-in for the list library's item-click listener (its names are obfuscated in the app's code).
package c.b.a.a.a.c;

import android.view.View;

import c.b.a.a.a.a_2;

public interface d_2 {
    void a(a_2 adapter, View view, int position);
}
