/*
 * Stand-in for the ad service's request (not served here): a request for AdView.loadAd, which
 * shows no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
