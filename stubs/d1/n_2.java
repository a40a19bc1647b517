// Stand-in for the AdMob SDK (no network): a load error.
package d1;

public class n_2 extends a_2 {

    public n_2(String message) {
        super(message);
    }
}
