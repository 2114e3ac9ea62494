/*
 * Stand-in for the ad service's banner view, so that the converter screens build and run without
 * the ad service. It is an empty view: it shows nothing and contacts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
