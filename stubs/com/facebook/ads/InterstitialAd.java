package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network, an ad service not rebuilt here: no ad ever loads, so
 * every load reports an error and nothing is shown.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Reports failure synchronously, unlike the real asynchronous load.
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
