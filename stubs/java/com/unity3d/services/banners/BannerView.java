// Stand-in for com.unity3d.services.banners.BannerView (Unity Ads is not served here): an empty
// view; load() finds no banner for the placement, so the view stays empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
    }
}
