/*
 * Checks SnjaAds under Robolectric against the stub ad SDK, reading its state from the "ads" long
 * in the adstimer preferences and from the log. Each test builds its own SnjaAds, so
 * construction's write of the reset time comes before every check. The last test removes the
 * active network so that each stub request fails.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences timer = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
    /**
     * Parsed in the local time zone by the deprecated Date(String) constructor; the construction
     * test expects SnjaAds to write this exact value.
     */
    private final long reset = new Date("01/01/2018").getTime();

    private int shown() {
        // Counts the entries the stub InterstitialAd.show() logs under this tag, one per displayed
        // interstitial.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void constructionResetsTheAdsTime() {
        timer.edit().putLong("ads", 5).apply();
        new SnjaAds(context);
        assertEquals(reset, timer.getLong("ads", 0));
    }

    @Test
    public void showRecordsTheTimeAndShowsOncePerInterval() {
        SnjaAds ads = new SnjaAds(context);
        ads.show();
        assertTrue(timer.getLong("ads", 0) > reset);
        assertEquals(1, shown());
        timer.edit().putLong("ads", 0).apply();
        ads.show();
        assertEquals(0, timer.getLong("ads", 0));
        assertEquals(1, shown());
    }

    @Test
    public void bannerLeavesOneAdView() {
        FrameLayout container = new FrameLayout(context);
        SnjaAds ads = new SnjaAds(context);
        ads.banner(container);
        ads.banner(container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void admobNativeHandsOverCountAdsOnce() {
        ArrayList<Integer> handed = new ArrayList<>();
        // The stub AdLoader delivers each requested ad synchronously, so handed is filled before
        // the assertion without any waiting.
        new SnjaAds(context).admob_native(3, nativeAds -> handed.add(nativeAds.size()));
        assertEquals(Arrays.asList(3), handed);
    }

    @Test
    public void withoutNetworkTheTimeIsRecordedButNoAdArrives() {
        // With no active network, the stub AdRequest reports failure through the listener, so
        // every load in this test fails.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SnjaAds ads = new SnjaAds(context);
        ads.show();
        assertTrue(timer.getLong("ads", 0) > reset);
        assertEquals(0, shown());
        FrameLayout container = new FrameLayout(context);
        ads.banner(container);
        assertEquals(0, container.getChildCount());
        ArrayList<Integer> handed = new ArrayList<>();
        ads.admob_native(3, nativeAds -> handed.add(nativeAds.size()));
        assertEquals(Arrays.asList(0), handed);
    }
}
