// Stand-in for the Play Billing client (no store): hears the queried products.
package m0;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface i_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetailsList);
}
