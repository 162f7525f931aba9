// Stand-in for the Google Mobile Ads SDK (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = request.answer(context, listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Real interstitials call onAdClosed when dismissed; this stub calls it immediately.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "Interstitial ad shown");
        listener.onAdClosed();
    }
}
