// Stand-in for the AdMob SDK (no network): an ad request.
package d1;

public class g_2 {

    public static class a_2 {
        public g_2 c() {
            return new g_2();
        }
    }
}
