// Stand-in for the AdMob SDK (no network): hears that the user earned a reward.
package d1;

public interface r_2 {
    void a(u1.b_2 rewardItem);
}
