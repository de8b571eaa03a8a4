// Stand-in for the ad SDK (an ad service that can't be had here): only the members this app
// calls. An empty banner, as wide as its parent and as high as its AdSize, that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }
}
