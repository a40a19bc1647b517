// Stand-in for the AdMob SDK (no network): an interstitial ad.
package n1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import d1.g_2;
import d1.m_2;

public class a_2 {

    private m_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        MobileAds.load(adUnitId, () -> loadCallback.b(new a_2()), loadCallback::a);
    }

    public void c(m_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the user then closes. */
    public void e(Activity activity) {
        if (callback == null) return;
        callback.e();
        callback.b();
    }
}
