/*
 * Drives AppActivity's static ad calls the way the native side would, idling the main looper after
 * each call so that posted work has run before anything is checked. Framework 1 is AdMob and 2 is
 * Unity. Types 0, 1 and 3 load banners, 4 and 5 interstitials, and 6 and 7 rewarded ads. Rewards
 * are read back as recorded rewardVideoAdsFinished calls.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.cocos2dx.lib.HostRunner;
import org.cocos2dx.lib.ShadowAppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** AdMob and Unity ads, through AppActivity's static calls. */
@RunWith(HostRunner.class)
public class AdsTest {

    private static final int ADMOB = 1;
    private static final int UNITY = 2;

    private AppActivity activity;

    @Before
    public void start() {
        // Recorded calls are static and would carry over between tests, so they are cleared before
        // the activity starts.
        ShadowAppActivity.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void initAdmob() {
        AppActivity.initAds(ADMOB, "ca-app-pub-0000000000000000~0000000000");
        ShadowLooper.idleMainLooper();
    }

    private static void load(int framework, int type, String unitId) {
        AppActivity.loadAds(framework, type, unitId);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void admobBannersShowAndHideAndRewardedAdsPayTheirReward() {
        initAdmob();
        for (int slot = 0; slot < 4; slot++) load(ADMOB, slot, "banner-unit");

        assertTrue(AppActivity.isAdsLoaded(ADMOB, 0));
        assertTrue(AppActivity.isAdsLoaded(ADMOB, 1));
        // Type 2 is loaded with the same unit as the others, yet it is the one slot expected to
        // read as unloaded.
        assertFalse(AppActivity.isAdsLoaded(ADMOB, 2));
        assertTrue(AppActivity.isAdsLoaded(ADMOB, 3));
        AppActivity.showAds(ADMOB, 1, 0);
        assertEquals(View.VISIBLE, activity.bannerAdView[1].getVisibility());
        AppActivity.hideAds(ADMOB, 1);
        // hideAds keeps the banner view and only makes it invisible.
        assertEquals(View.INVISIBLE, activity.bannerAdView[1].getVisibility());

        load(ADMOB, 6, "rewarded-unit");
        load(ADMOB, 7, "rewarded-wf-unit");
        AppActivity.showAds(ADMOB, 6, 11);
        AppActivity.showAds(ADMOB, 7, 12);
        // Both rewarded types pay: each entry pairs the reward id given to showAds with 1.
        assertEquals(Arrays.asList(Arrays.<Object>asList(11, 1), Arrays.<Object>asList(12, 1)),
                ShadowAppActivity.callsOf("rewardVideoAdsFinished"));
        // A shown rewarded ad is used up, so its type reads as unloaded until it is loaded again.
        assertFalse(AppActivity.isAdsLoaded(ADMOB, 6));
    }

    @Test
    public void rewardedAdsThatFailToShowStillReportTheirEnd() {
        initAdmob();
        load(ADMOB, 6, "rewarded-unit");
        load(ADMOB, 7, "rewarded-wf-unit");
        // With the activity finishing, the shows cannot go ahead, yet each id still gets an
        // answer, with 0 for no reward.
        activity.finish();
        AppActivity.showAds(ADMOB, 6, 21);
        AppActivity.showAds(ADMOB, 7, 22);
        assertEquals(Arrays.asList(Arrays.<Object>asList(21, 0), Arrays.<Object>asList(22, 0)),
                ShadowAppActivity.callsOf("rewardVideoAdsFinished"));
    }

    @Test
    public void failedBannerLoadFreesItsSlotForALaterLoad() {
        initAdmob();
        for (int slot : new int[] {0, 1, 3}) {
            // An empty unit id makes the load fail, and the failure must clear the slot's view so
            // that the next load can fill it.
            load(ADMOB, slot, "");
            assertNull(activity.bannerAdView[slot]);
            assertFalse(AppActivity.isAdsLoaded(ADMOB, slot));
            load(ADMOB, slot, "banner-unit");
            assertTrue(AppActivity.isAdsLoaded(ADMOB, slot));
        }
    }

    @Test
    public void interstitialsShowOnce() {
        initAdmob();
        for (int type : new int[] {4, 5}) {
            load(ADMOB, type, "interstitial-unit");
            assertTrue(AppActivity.isAdsLoaded(ADMOB, type));
            AppActivity.showAds(ADMOB, type, 0);
            // One show spends an interstitial.
            assertFalse(AppActivity.isAdsLoaded(ADMOB, type));
        }
    }

    @Test
    public void unityLoadsAfterInitAndRewardsAWatchedVideo() {
        // A Unity load made before initAds leaves the type unloaded.
        load(UNITY, 6, "");
        assertFalse(AppActivity.isAdsLoaded(UNITY, 6));

        AppActivity.initAds(UNITY, "1234567");
        load(UNITY, 4, "");
        load(UNITY, 6, "");
        assertTrue(AppActivity.isAdsLoaded(UNITY, 4));
        assertTrue(AppActivity.isAdsLoaded(UNITY, 6));

        AppActivity.showAds(UNITY, 6, 3);
        // The Unity result arrives through the main looper, so the looper is idled before the
        // calls are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Arrays.<Object>asList(3, 1)), ShadowAppActivity.callsOf("rewardVideoAdsFinished"));
        assertFalse(AppActivity.isAdsLoaded(UNITY, 6));
    }
}
