/*
 * Checks the interstitial cache manager against the AdNetwork stub, whose loads and shows answer
 * by posting to the main looper, so every call here is followed by idling that looper. MGR is a
 * shared singleton and AdNetwork's fields are static, so tearDown empties the m1 and m2 queues and
 * restores the stub defaults to keep ads and settings from leaking between tests.
 */
package com.garrilix.wrapper.ad.interstitialfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import standin.ad.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class JlInterstitialFullMgrTest {
    private static final JlInterstitialFullMgr MGR = JlInterstitialFullMgr.INSTANCE;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callbacks are recorded as strings in call order so a test can compare the whole sequence at
     * once; onBeforeAdShow and onAdShow record nothing.
     */
    private final List<String> events = new ArrayList<>();

    private final JlInterstitialFullMgr.InterstitialListener listener = new JlInterstitialFullMgr.InterstitialListener() {
        @Override public void onSuccess(JlInterstitialFullAd ad) { events.add("success " + ad.ecpm()); }
        @Override public void onFail(int code, String msg) { events.add("fail " + code + " " + msg); }
        @Override public void onBeforeAdShow() { }
        @Override public void onAdShow(JlInterstitialFullAd ad) { }
        @Override public void onAdClose(JlInterstitialFullAd ad) { events.add("close " + ad.ecpm()); }
        @Override public void onAdClicked(JlInterstitialFullAd ad) { events.add("click"); }
    };

    @After
    public void tearDown() {
        MGR.getQueue("m1").clear();
        MGR.getQueue("m2").clear();
        AdNetwork.failLoad = null;
        AdNetwork.ecpm = "1";
    }

    private void cache(String mediaId, int maxSize, String ecpm) {
        // Set before cacheAd2 because the stub reads ecpm when the load starts, not when its
        // callback runs.
        AdNetwork.ecpm = ecpm;
        JlInterstitialFullMgr.cacheAd2(mediaId, maxSize, activity, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String head(String mediaId) {
        return MGR.getQueue(mediaId).peek().ecpm();
    }

    @Test
    public void cacheKeepsOneAdPerMediaIdUpToMaxSizeWithTheHigherEcpm() {
        cache("m1", 1, "5");
        // Trace: m1 already holds a valid 5 at max size 1, so this load is skipped; at size 2 the
        // 9 replaces it, while a 3 and an equal 9 do not, leaving one ad.
        cache("m1", 1, "9");
        assertEquals("full queue with a valid ad skips the load", "5", head("m1"));
        cache("m1", 2, "9");
        assertEquals("9", head("m1"));
        cache("m1", 2, "3");
        cache("m1", 2, "9");
        assertEquals("lower or equal eCPM keeps the old ad", "9", head("m1"));
        assertEquals(1, MGR.getCachedCount("m1"));
        assertEquals(0, MGR.getCachedCount("m2"));
        cache("m2", 2, "7");
        assertEquals("7", head("m2"));
    }

    @Test
    public void showTakesTheCachedAdAndRefillsTheQueue() {
        cache("m1", 2, "9");
        // Set after caching so the queued ad stays 9 and only the refill the manager loads after
        // the show gets 4.
        AdNetwork.ecpm = "4";
        JlInterstitialFullMgr.show2("m1", activity, null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success 9", "close 9"), events);
        assertEquals("4", head("m1"));
    }

    @Test
    public void showWithEmptyQueueLoadsOrReportsTheLoadError() {
        AdNetwork.ecpm = "6";
        JlInterstitialFullMgr.show2("m1", activity, null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success 6", "close 6"), events);

        // Clearing drops what the first show left queued, so the second show has to load and meets
        // failLoad, which the stub reports as code 500.
        MGR.getQueue("m1").clear();
        events.clear();
        AdNetwork.failLoad = "no fill";
        JlInterstitialFullMgr.show2("m1", activity, null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail 500 no fill"), events);
    }

    @Test
    public void expiredCachedAdsAreRetriedThreeTimesThenFail() {
        JlInterstitialFullAd ad = null;
        // Each round loads one ad into m2 and moves it into m1 through offerAd2, stacking four ads
        // in m1, all loaded before the clock is moved.
        for (int i = 0; i < 4; i++) {
            cache("m2", 1, "2");
            ad = MGR.getQueue("m2").poll();
            MGR.offerAd2("m1", ad);
        }
        assertEquals(4, MGR.getCachedCount("m1"));
        // Moving the clock one millisecond past the stub's lifetime makes every one of those ads
        // invalid, so offerAd2 refuses the last one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AdNetwork.adLifetimeMs + 1));
        assertEquals(false, MGR.offerAd2("m1", ad));

        JlInterstitialFullMgr.show2("m1", activity, null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Three expired ads are dropped from the head before the manager gives up with code -1, so
        // the fourth, last offered ad is the one left.
        assertEquals(List.of("fail -1 缓存广告无效，重试次数超过限制"), events);
        assertEquals(1, MGR.getCachedCount("m1"));
        assertSame(ad, MGR.getQueue("m1").peek());
    }
}
