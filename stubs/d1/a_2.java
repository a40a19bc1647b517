// Stand-in for the AdMob SDK (no network): an ad error.
package d1;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
