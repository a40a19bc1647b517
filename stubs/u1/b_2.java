// Stand-in for the AdMob SDK (no network): the reward of a watched rewarded ad.
package u1;

/**
 * Unlike the real SDK's reward, this one carries no amount or type.
 */
public class b_2 {
}
