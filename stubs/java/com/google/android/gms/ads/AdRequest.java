// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads; no served version has the
// API the app calls). No ad ever loads here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
