// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads is not served in the form the app calls).
// The app reads nothing from a reward, so it has no members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
