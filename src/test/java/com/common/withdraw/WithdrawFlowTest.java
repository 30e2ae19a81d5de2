/*
 * Drives the withdraw flow under Robolectric against a MockWebServer. Each test queues JSON
 * replies whose result.status picks the next step (watch an ad, success, low balance, captcha or
 * bind), starts a withdrawal through a view model and waits for the dialog or LiveData that step
 * produces. The requests that reached the server are then checked for path and form fields. setUp
 * points RetrofitClient at the server and hosts WithdrawPage in an AppCompatActivity; tearDown
 * stops the server and clears AdNetwork.failReward, which the failed-ad test sets. The last two
 * tests drive the transition and big success dialogs directly.
 */
package com.common.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.withdraw.databinding.DialogAtmWithdrawAdBinding;
import com.common.withdraw.dialog.ADTransitionWithdrawDialog;
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment;
import com.common.withdraw.dialog.WithdrawSuccessBigDialog;
import com.common.withdraw.tixian.WithdrawBaseFragment;
import com.common.withdraw.tixian.WithdrawBaseViewModel;
import com.common.withdraw.tixian.WithdrawInfo;
import com.garrilix.common.webview.WebViewActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppConfigHolder;
import com.lxj.xpopup.XPopup;
import app.core.PreferenceUtil;
import app.core.RetrofitClient;
import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ad.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class WithdrawFlowTest {
    /** A withdraw page as the app writes one: the base fragment with its own layout. */
    public static class WithdrawPage extends WithdrawBaseFragment<WithdrawBaseViewModel, DialogAtmWithdrawAdBinding> {
        @Override
        public int layoutId() {
            return R.layout.dialog_atm_withdraw_ad;
        }
    }

    private MockWebServer server;
    private AppCompatActivity activity;
    private WithdrawPage page;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // This runs before the page exists, so the view model's requests go to the mock server.
        RetrofitClient.INSTANCE.configure(server.url("/").toString(), false);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new WithdrawPage();
        // commitNow adds the page at once rather than on a later looper pass.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AdNetwork.failReward = null;
    }

    private void reply(int status) {
        // Each reply is code 0 with result.status set, and MockWebServer serves queued replies one
        // per request in queue order.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":{\"status\":" + status + "}}"));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, each pass advancing the main looper 100 ms and sleeping 10 ms so
        // network threads can deliver; after about 2 s of real time the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private TextView latestText(int id) {
        // Looks the view up in the most recently shown dialog, whatever dialog that is.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void withdrawWatchesTheAdThenShowsTheSuccessDialog() throws Exception {
        // The first reply asks for an ad; the second, sent after the reward, reports success.
        reply(WithdrawBaseViewModel.STATUS_WATCH_AD);
        reply(WithdrawBaseViewModel.STATUS_SUCCESS);
        page.mViewModel.withDraw(new WithdrawInfo(1.5, 2, false, ""));
        await(() -> page.getAtmAdDialog() != null && page.getAtmAdDialog().isShowing());
        // The ad dialog shows the amount and a pay-type label matching the 2 passed in
        // WithdrawInfo.
        assertEquals("1.5", latestText(R.id.moneyText).getText().toString());
        assertEquals("支付宝", latestText(R.id.payText).getText().toString());

        latestText(R.id.watchBtn).performClick();
        // Waits for the second request and for the success dialog, recognised by its userNameText
        // view.
        await(() -> server.getRequestCount() == 2 && ShadowDialog.getLatestDialog().findViewById(R.id.userNameText) != null);
        // The success dialog prefixes the amount with a plus sign.
        assertEquals("+1.5", latestText(R.id.moneyText).getText().toString());
        // takeRequest returns requests in arrival order, so this is the initial apply call.
        RecordedRequest first = server.takeRequest();
        assertEquals("/withdraw/apply", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("pay_type=2"));
    }

    @Test
    public void failedAdOrLowBalanceEndsWithoutWithdrawal() throws Exception {
        // The reward ad fails with this message, so clicking watch must not send a second request.
        AdNetwork.failReward = "no ad";
        reply(WithdrawBaseViewModel.STATUS_WATCH_AD);
        page.mViewModel.withDraw(new WithdrawInfo(3.0, 1, false, ""));
        await(() -> page.getAtmAdDialog() != null && page.getAtmAdDialog().isShowing());
        latestText(R.id.watchBtn).performClick();
        // Idling 500 ms gives any follow-up request time to appear before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, server.getRequestCount());

        // In the second round a low-balance status sets the money tip LiveData to true; no dialog
        // is asserted.
        reply(WithdrawBaseViewModel.STATUS_LOW_BALANCE);
        page.mViewModel.withDraw(new WithdrawInfo(300.0, 1, false, ""));
        await(() -> Boolean.TRUE.equals(page.mViewModel.getMoneyTipModel().getValue()));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void adsSwitchedOffShowNoAdDialog() throws Exception {
        // With the ad switch off in preferences, a watch-ad status sets withdrawAdModel to true
        // and no ad dialog is opened.
        PreferenceUtil.putBoolean("ad_switch", false);
        reply(WithdrawBaseViewModel.STATUS_WATCH_AD);
        page.mViewModel.withDraw(new WithdrawInfo(1.0, 1, false, ""));
        await(() -> Boolean.TRUE.equals(page.mViewModel.getWithdrawAdModel().getValue()));
        assertEquals(null, page.getAtmAdDialog());
    }

    @Test
    public void bigListChosenWithdrawalVerifiesOnceThenResubmitsWithTokenAndSelect() throws Exception {
        reply(WithdrawBaseViewModel.STATUS_CAPTCHA);
        reply(WithdrawBaseViewModel.STATUS_SUCCESS);
        // The message carried in WithdrawInfo is what the verify dialog later shows in tv_msg.
        page.mViewModel.verifyAndWithdrawBySelectType(new WithdrawInfo(50.0, 1, true, "Please verify"), 0);
        await(() -> ShadowDialog.getLatestDialog() != null && latestText(R.id.verify_btn) != null);
        assertEquals("Please verify", latestText(R.id.tv_msg).getText().toString());
        assertTrue(page.mViewModel.isShowAuthDialog());

        latestText(R.id.verify_btn).performClick();
        await(() -> server.getRequestCount() == 2);
        // The first request is dropped so that the next takeRequest is the resubmission.
        server.takeRequest();
        String followUp = server.takeRequest().getBody().readUtf8();
        assertTrue(followUp.contains("token=withdraw_captcha"));
        assertTrue(followUp.contains("select=1"));
    }

    @Test
    public void withdrawDialogShowsItsVerifyDialogInAnAppCompatHost() throws Exception {
        reply(WithdrawBaseViewModel.STATUS_CAPTCHA);
        // Here the dialog fragment's own view model starts the withdrawal, showing that the verify
        // dialog opens with an AppCompatActivity host.
        AtmWithDrawADDialogFragment atm = AtmWithDrawADDialogFragment.Companion.newInstance();
        atm.showDialog(activity.getSupportFragmentManager(), "atm", "50", false);
        // Lets the show transaction run before the fragment's view model is used.
        shadowOf(Looper.getMainLooper()).idle();
        atm.mViewModel.withDraw(new WithdrawInfo(50.0, 1, true, "Please verify"));
        await(() -> latestText(R.id.verify_btn) != null);
        assertEquals("Please verify", latestText(R.id.tv_msg).getText().toString());
    }

    @Test
    public void unboundAccountIsBoundThenWithdrawn() throws Exception {
        reply(WithdrawBaseViewModel.STATUS_BIND);
        // Three replies in order: bind needed, the bind call's empty result, then success.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"result\":{}}"));
        reply(WithdrawBaseViewModel.STATUS_SUCCESS);
        page.mViewModel.withDraw(new WithdrawInfo(2.0, 1, false, ""));
        await(() -> ShadowDialog.getLatestDialog() != null && latestText(R.id.bind_btn) != null);
        assertEquals("绑定微信", latestText(R.id.tv_msg).getText().toString());

        latestText(R.id.bind_btn).performClick();
        await(() -> server.getRequestCount() == 3);
        // Skips the first apply request; the second one recorded is the bind call.
        server.takeRequest();
        RecordedRequest bind = server.takeRequest();
        assertEquals("/withdraw/bind", bind.getPath());
        assertTrue(bind.getBody().readUtf8().contains("code=wechat-"));
        // After binding, the retried withdrawal publishes the amount 2.0, the double's text form,
        // to withdrawSuccessModel.
        await(() -> "2.0".equals(page.mViewModel.getWithdrawSuccessModel().getValue()));
    }

    @Test
    public void transitionProgressRunsToItsEndThenCallsBack() {
        // With the transition time set to "1", 1200 ms of looper time is enough for the progress
        // to reach 100.
        AppConfigHolder.config.withdraw_ad_transition_time = "1";
        boolean[] finished = {false};
        ADTransitionWithdrawDialog.Companion.show(activity, "2.5", () -> {
            finished[0] = true;
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        // Before the looper advances, the progress is still 0 and the callback has not run.
        assertEquals(0, bar.getProgress());
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(100, bar.getProgress());
        assertTrue(finished[0]);
        // Reaching the end both runs the callback and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bigSuccessDialogActionOpensCustomerService() {
        int[] code = {0};
        // The URL passed here is what the action button later opens.
        new XPopup.Builder(activity).asCustom(new WithdrawSuccessBigDialog(activity, "8", true,
                "Review needed", "Contact", "https://help.example/", c -> {
                    code[0] = c;
                    return Unit.INSTANCE;
                })).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+8", latestText(R.id.moneyText).getText().toString());
        View action = latestText(R.id.actionBtn);
        action.performClick();
        // The action reports code 2 to the callback and starts WebViewActivity with the URL under
        // the Url extra.
        assertEquals(2, code[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://help.example/", next.getStringExtra("Url"));
    }
}
