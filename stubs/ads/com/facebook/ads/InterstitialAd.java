// Stand-in for the ad SDK (an ad service that can't be had here): only the members this app
// calls. No ad ever loads, so isAdLoaded() is false and every tap acts at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd() {
    }

    public void loadAd(LoadConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public static class LoadConfig {
    }

    public static class LoadConfigBuilder {

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }
}
