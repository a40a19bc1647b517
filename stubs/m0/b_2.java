// Stand-in for the Play Billing client (no store): hears how a connection went.
package m0;

import com.android.billingclient.api.e_2;

public interface b_2 {
    void a(e_2 billingResult);

    void onBillingServiceDisconnected();
}
