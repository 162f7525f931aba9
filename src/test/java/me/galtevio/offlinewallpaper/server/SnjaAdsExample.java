/*
 * Drives SnjaAds once through each entry point inside a Robolectric activity and prints what
 * happens instead of asserting: the banner's child view, the "ads" time in the adstimer
 * preferences around two show() calls, and how many native ads a request for three hands back.
 */
package me.galtevio.offlinewallpaper.server;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output, including the stub interstitial's log line, to the
        // console so it appears between these prints.
        ShadowLog.stream = System.out;
        SharedPreferences timer = activity.getSharedPreferences("adstimer", 0);
        SnjaAds ads = new SnjaAds(activity);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ads.banner(container);
        System.out.println("banner: container holds " + container.getChildCount() + " view: " + container.getChildAt(0));
        // Two calls in a row let the output show whether the second call rewrites the stored time
        // and logs another interstitial.
        for (int i = 1; i <= 2; i++) {
            System.out.println("show() " + i + ": ads time before " + new Date(timer.getLong("ads", 0)));
            ads.show();
            System.out.println("show() " + i + ": ads time after  " + new Date(timer.getLong("ads", 0)));
        }
        ads.admob_native(3, nativeAds -> System.out.println("admob_native(3): " + nativeAds.size() + " native ads"));
    }
}
