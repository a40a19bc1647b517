// Stand-in for the Play Billing client (no store): hears how a consume ended.
package m0;

import com.android.billingclient.api.e_2;

public interface d_2 {
    void a(e_2 billingResult, String purchaseToken);
}
