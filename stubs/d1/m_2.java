// Stand-in for the AdMob SDK (no network): a full-screen ad's callback.
package d1;

public abstract class m_2 {

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Shown. */
    public void e() {
    }
}
