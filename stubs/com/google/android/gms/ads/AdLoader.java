// Stand-in for the Google Mobile Ads SDK (see README).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Context context;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    private AdLoader(Context context) {
        this.context = context;
    }

    /**
     * Unlike the real SDK, which loads from the network asynchronously, this stub delivers count
     * blank ads at once when connected.
     */
    public void loadAds(AdRequest request, int count) {
        if (request.answer(context, adListener))
            for (int i = 0; i < count; i++)
                nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
    }

    public static class Builder {
        private final AdLoader adLoader;

        public Builder(Context context, String adUnitId) {
            adLoader = new AdLoader(context);
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
            adLoader.nativeAdListener = nativeAdListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            adLoader.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}
