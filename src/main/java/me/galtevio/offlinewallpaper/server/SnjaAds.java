/*
 * Wraps the AdMob SDK so screens can place banners, show throttled full-screen interstitials and
 * request batches of native ads. The constructor runs restart, which sets the throttle state,
 * initializes the SDK and preloads one interstitial so that show can display it later. The
 * throttle state is the time of the last interstitial attempt. It is kept in the field
 * last_showing and mirrored in the private "adstimer" preferences under "ads". show only acts when
 * more than INTERVAL seconds have passed since that time.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    Context context;
    InterstitialAd interstitialAd;
    SharedPreferences sharedPreferences;

    /**
     * Minimum gap, in seconds, between interstitial attempts in show; assigned in restart.
     */
    private int INTERVAL;
    /**
     * Epoch milliseconds of the last interstitial attempt.
     */
    private long last_showing;

    public SnjaAds(Context context){
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart(){
        last_showing = sharedPreferences.getLong("ads", new Date().getTime() );
        INTERVAL = 10; //seconds
        // A fixed past date, so the first show after construction always passes the interval
        // check.
        last_showing = new Date("01/01/2018").getTime();
        sharedPreferences.edit().putLong("ads", last_showing ).apply();


        MobileAds.initialize(context);
        if( ! "YOUR_ADMOB_INTERSTITIAL_ID".trim().isEmpty() ){
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
            // An interstitial can be shown only once, so the next one is loaded as soon as this
            // one closes.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if( ! "".trim().isEmpty() ) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(ViewGroup container){
        banner(container, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup container, AdSize adSize){
        if( "YOUR_ADMOB_BANNER_ID".trim().isEmpty() )
            return;
        // Clearing first makes a repeated call replace the banner rather than stack a second one.
        container.removeAllViews();
        final AdView adView = new AdView(context);
        adView.setAdUnitId( "YOUR_ADMOB_BANNER_ID" );
        adView.setAdSize(adSize);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Removing the failed view leaves no empty banner space in the layout.
                container.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show(){
        Date date = new Date();
        // With INTERVAL 10, a gap of 5000 ms gives 5 seconds and nothing happens. A gap of 11000
        // ms gives 11 and passes. Exactly 10 seconds is skipped because the test is strict.
        long seconds = (date.getTime() - last_showing) / 1000;
        if( seconds > INTERVAL ){
            // The timestamp moves even when no ad is loaded, so a miss also restarts the wait.
            last_showing = date.getTime();
            sharedPreferences.edit().putLong("ads", last_showing).apply();

            // StartApp is only used when no AdMob interstitial was shown
            boolean use_start_app = true;
            if ( ! "YOUR_ADMOB_INTERSTITIAL_ID".trim().isEmpty() ) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    use_start_app = false;
                }

                // A new load is requested whether or not an ad was shown, keeping one ready for
                // the next call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            if ( ! "".trim().isEmpty() && use_start_app )
                StartAppAd.showAd(context);
        }
    }

    /**
     * Requests count native ads in one batch. The listener gets the list once exactly count ads
     * have arrived, or on a load failure with whatever was gathered so far, which may be empty.
     */
    public void admob_native(int count, final NativeAdListener listener){
        if( "YOUR_ADMOB_NATIVE_ID".trim().isEmpty() )
            return;
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();

        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        natives.add(unifiedNativeAd);
                        if( natives.size() == count )
                            listener.onNativeAds(natives);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                .build())
                .withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        listener.onNativeAds( natives );
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }

    /**
     * Callback that receives the native ads collected by admob_native.
     */
    public interface NativeAdListener{
        void onNativeAds(ArrayList<UnifiedNativeAd> nativeAds );
    }
}
