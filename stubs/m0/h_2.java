// Stand-in for the Play Billing client (no store): hears how a purchase flow ended.
package m0;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface h_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
