// Stand-in for the AdMob SDK (no network): hears how a rewarded load ended.
package u1;

import d1.n_2;

public abstract class d_2 {

    public void a(n_2 loadAdError) {
    }

    public void b(c_2 rewardedAd) {
    }
}
