// Stand-in for com.smarteist.autoimageslider.SliderAnimations (the autoimageslider library is not served here).
package com.smarteist.autoimageslider;

public enum SliderAnimations { SIMPLETRANSFORMATION }
