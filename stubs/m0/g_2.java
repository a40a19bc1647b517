// Stand-in for the Play Billing client (no store): hears the owned purchases.
package m0;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface g_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
