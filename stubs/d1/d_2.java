// Stand-in for the AdMob SDK (no network): a banner's listener.
package d1;

public abstract class d_2 {

    /** The load failed. */
    public void e(n_2 loadError) {
    }

    /** The load succeeded. */
    public void i() {
    }

    public void d() {
    }

    public void o() {
    }

    public void onAdClicked() {
    }
}
