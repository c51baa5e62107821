// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads is not served in the form the app calls).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
