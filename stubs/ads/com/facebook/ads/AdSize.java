// Stand-in for the ad SDK (an ad service that can't be had here): only the members this app
// calls. No ad ever loads; a size only names the banner's height.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
