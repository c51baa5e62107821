// Stand-in for com.unity3d.services.banners.UnityBannerSize (Unity Ads is not served here).
// No banner loads here, so nothing reads the size back.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
