// Stand-in for the AdMob SDK (no network): hears how an interstitial load ended.
package n1;

import d1.n_2;

public abstract class b_2 {

    public void b(a_2 interstitialAd) {
    }

    public void a(n_2 loadAdError) {
    }
}
