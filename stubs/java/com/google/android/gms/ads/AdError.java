// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads is not served in the form the app calls).
// The app reads nothing from an error, so it has no members.
package com.google.android.gms.ads;

public class AdError {
}
