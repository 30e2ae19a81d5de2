/*
 * Drives AgreementActivity under Robolectric against a MockWebServer, covering the agreement
 * dialog's agree and cancel buttons, its tick box and its link. setUp stores the server's URL
 * under base_url before building the activity so its config request reaches the mock, then
 * advances the main looper 300 ms, by which time the dialog must exist. The agree tests wait
 * through awaitNextActivity for the screen started after that request; the others check the toast,
 * EventBus registration, process exit and the web view intent.
 */
package com.gm.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilix.common.webview.WebViewActivity;
import com.home.activity.R;

import java.security.Permission;
import java.time.Duration;

import app.core.AgreementUrlConfig;
import app.core.PreferenceUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private MockWebServer server;
    private ActivityController<AgreementActivity> controller;
    private AgreementActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        PreferenceUtil.putString("base_url", server.url("/").toString());
        controller = Robolectric.buildActivity(AgreementActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(activity.agreementDialog);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private View dialogView(int id) {
        // The buttons live in the dialog's window, not in the activity's layout, so lookups go
        // through the dialog.
        return activity.agreementDialog.getDialog().findViewById(id);
    }

    // Runs the main looper until the activity starts another screen or the time is up.
    private Intent awaitNextActivity() throws InterruptedException {
        // Each round advances the looper 200 ms, then sleeps 20 ms of real time for work the
        // looper does not run; after 100 rounds, about 2 s of real sleep, it gives null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void agreeLoadsConfigAndOpensHomeSplash() throws Exception {
        // A stored login state of 1 leads to an explicit HomeSplashActivity intent; without it the
        // next test gets an action intent instead.
        PreferenceUtil.putInt("login_state", 1);
        // Only one response is queued, so the request takeRequest returns below is the config call
        // it answered.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":{\"pagerCount\":2,\"tap\":\"home\"}}"));
        ((CheckBox) dialogView(R.id.agreement_ck_btn)).setChecked(true);
        dialogView(R.id.btn_agree).performClick();

        Intent next = awaitNextActivity();
        assertNotNull(next);
        assertEquals(HomeSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/app/config", server.takeRequest().getPath());
        assertTrue(PreferenceUtil.getBoolean("KEY_AGREED", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeWithoutLoginStartsTheLoginFlowAction() throws Exception {
        // Makes startActivity throw when an intent resolves to no activity, so the action intent
        // below has to match an activity in the manifest.
        shadowOf(activity.getApplication()).checkActivities(true);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":{}}"));
        ((CheckBox) dialogView(R.id.agreement_ck_btn)).setChecked(true);
        dialogView(R.id.btn_agree).performClick();

        Intent next = awaitNextActivity();
        // The action is com.gm.app. followed by the package name; resolving it confirms it reaches
        // HomeSplashActivity.
        assertEquals("com.gm.app." + activity.getPackageName(), next.getAction());
        assertEquals(HomeSplashActivity.class.getName(),
                activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void destroyedWithoutFinishLeavesTheEventBus() {
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // Destroying without finish checks that leaving the event bus does not depend on the
        // finish path.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void agreeWithoutTickIsRefused() {
        // The tick row starts hidden and ticked; a box the user unticks refuses the agreement.
        CheckBox tick = (CheckBox) dialogView(R.id.agreement_ck_btn);
        // Ticking first makes the next call a real change, since a CompoundButton notifies its
        // change listener only when its state flips.
        tick.setChecked(true);
        tick.setChecked(false);
        dialogView(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // A refused agreement keeps the dialog open and stores no KEY_AGREED flag.
        assertTrue(activity.agreementDialog.isShowing());
        assertFalse(PreferenceUtil.getBoolean("KEY_AGREED", false));
    }

    @Test
    public void disagreeLeavesTheApp() {
        SecurityManager previous = System.getSecurityManager();
        // This manager turns System.exit into an exception so the test JVM keeps running; the
        // empty checkPermission lets every other check pass, including restoring the previous
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialogView(R.id.btn_cancel).performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is already finishing by the time exit is called.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensWebView() {
        TextView content = (TextView) dialogView(R.id.contentTv);
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first clickable span in the content text is expected to be the user agreement link.
        spans[0].onClick(content);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AgreementUrlConfig.INSTANCE.getUserAgreementUrl(), next.getStringExtra("Url"));
        // A second null shows the click started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
