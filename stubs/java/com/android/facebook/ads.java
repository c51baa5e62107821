// Stand-in for com.android.facebook.ads, a class the app calls once per resume (ads.get(context))
// that no registry serves: it shows no ad.
package com.android.facebook;

import android.content.Context;

public final class ads {
    private ads() {
    }

    public static void get(Context context) {
    }
}
