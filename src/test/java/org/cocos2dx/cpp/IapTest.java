/*
 * Exercises in-app purchases as the native side sees them. Requests go in as JSON strings through
 * iapCallFor, and each reply comes back as one recorded onIAPNativeResponse call holding a JSON
 * string. Every test starts with an activity, init and a successful connect. buy queries a product
 * before purchasing it, and b_2.payNextPurchase is called first when the purchase should go
 * through.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.b_2;

import org.cocos2dx.lib.HostRunner;
import org.cocos2dx.lib.ShadowAppActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** In-app purchases through iapCallFor, answers read from onIAPNativeResponse. */
@RunWith(HostRunner.class)
public class IapTest {

    @Before
    public void connectAndQuery() throws JSONException {
        // Replies recorded in earlier tests would shift the index that call reads, so they are
        // cleared first.
        ShadowAppActivity.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        // init is sent before connect, and setup fails unless connect answers isConnect true.
        call("{\"func\":\"init\"}");
        assertEquals("{\"func\":\"connect\",\"isConnect\":true}", call("{\"func\":\"connect\"}").toString());
    }

    /** Sends one call and returns the one answer it gave, or null. */
    private static JSONObject call(String paraStr) throws JSONException {
        // The count before the call marks where this call's reply lands: more than one new reply
        // fails the test, and none gives null.
        int before = ShadowAppActivity.calls.size();
        AppActivity.iapCallFor(paraStr);
        // Idling the main looper lets any reply posted there be recorded before counting.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAppActivity.calls.size() - before <= 1);
        if (ShadowAppActivity.calls.size() == before) return null;
        // Element 1 of the recorded call is read as the JSON reply string.
        return new JSONObject((String) ShadowAppActivity.calls.get(before).get(1));
    }

    private static JSONObject buy(String productId, boolean paid) throws JSONException {
        call("{\"func\":\"query\",\"permStr\":[\"" + productId + "\"]}");
        if (paid) b_2.payNextPurchase();
        return call("{\"func\":\"purchase\",\"productId\":\"" + productId + "\"}");
    }

    @Test
    public void paidPurchaseIsPendingUntilConsumed() throws JSONException {
        JSONObject query = call("{\"func\":\"query\",\"permStr\":[\"chips_100\",\"chips_500\"]}");
        assertEquals("query", query.getString("func"));
        // sku holds one JSON string per product, and index 1 here is chips_500, the second id
        // queried.
        assertEquals("chips_500", new JSONObject(query.getJSONArray("sku").getString(1)).getString("productId"));

        b_2.payNextPurchase();
        JSONObject purchase = call("{\"func\":\"purchase\",\"productId\":\"chips_500\"}");
        assertTrue(purchase.getBoolean("isSuccess"));
        assertEquals("chips_500", purchase.getString("productId"));
        assertFalse(purchase.getString("orderId").isEmpty());
        String token = purchase.getString("purchaseToken");

        // A paid purchase that has not been consumed is listed by pending, each entry a JSON
        // string carrying its purchaseToken.
        JSONObject pending = call("{\"func\":\"pending\"}");
        assertEquals(token, new JSONObject(pending.getJSONArray("purchase").getString(0)).getString("purchaseToken"));

        JSONObject consume = call("{\"func\":\"consume\",\"purchaseToken\":\"" + token + "\"}");
        assertTrue(consume.getBoolean("isSuccess"));
        assertEquals(token, consume.getString("purchaseToken"));
        // After consume the token no longer shows, so pending lists nothing.
        assertEquals(0, call("{\"func\":\"pending\"}").getJSONArray("purchase").length());
    }

    @Test
    public void unpaidPurchaseIsCancelledAndAnOwnedOneFails() throws JSONException {
        // Without payNextPurchase the purchase comes back as cancelled rather than failed.
        JSONObject unpaid = buy("chips_100", false);
        assertFalse(unpaid.getBoolean("isSuccess"));
        assertTrue(unpaid.getBoolean("isCancel"));

        String token = buy("chips_100", true).getString("purchaseToken");
        // Buying chips_100 again while the first purchase is unconsumed fails with isFailure, not
        // isCancel.
        JSONObject again = buy("chips_100", true);
        assertFalse(again.getBoolean("isSuccess"));
        assertTrue(again.getBoolean("isFailure"));
        call("{\"func\":\"consume\",\"purchaseToken\":\"" + token + "\"}");
    }

    @Test
    public void unknownTokenAndQueryWithoutIdsAnswerNothing() throws JSONException {
        // An unknown token and a query without permStr both give no reply at all, so call returns
        // null.
        assertNull(call("{\"func\":\"consume\",\"purchaseToken\":\"no-such-token\"}"));
        assertNull(call("{\"func\":\"query\"}"));
    }
}
