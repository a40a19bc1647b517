// Stand-in for the AdMob SDK (no network): a rewarded ad.
package u1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import d1.a_2;
import d1.g_2;
import d1.m_2;
import d1.r_2;

public class c_2 {

    private m_2 callback;

    /**
     * The context and request go unused here, while the real SDK builds its network ad request
     * from them.
     */
    public static void b(Context context, String adUnitId, g_2 request, d_2 loadCallback) {
        MobileAds.load(adUnitId, () -> loadCallback.b(new c_2()), loadCallback::a);
    }

    public void c(m_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the user watches to the end and then closes; a finishing activity can't show it. */
    public void d(Activity activity, r_2 rewardListener) {
        if (activity.isFinishing()) {
            if (callback != null) callback.c(new a_2("The activity is finishing"));
            return;
        }
        if (callback != null) callback.e();
        rewardListener.a(new b_2());
        if (callback != null) callback.b();
    }
}
