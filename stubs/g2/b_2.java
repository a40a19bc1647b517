// Stand-in for Google Play services (no service): a call that failed with a status code.
package g2;

public class b_2 extends Exception {

    private final int statusCode;

    public b_2(int statusCode) {
        super("Status code " + statusCode);
        this.statusCode = statusCode;
    }

    public int b() {
        return statusCode;
    }
}
