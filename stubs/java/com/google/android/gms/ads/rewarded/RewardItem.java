// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads is not served in the form the app calls).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
