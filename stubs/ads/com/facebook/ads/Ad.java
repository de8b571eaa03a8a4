// Stand-in for the ad SDK (an ad service that can't be had here): only the members this app
// calls. No ad ever loads.
package com.facebook.ads;

public interface Ad {
}
