// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads is not served in the form the app calls).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
