// Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
// (the autoimageslider library is not served here).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType { FILL, WORM }
