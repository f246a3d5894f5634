/*
 * Robolectric tests for the pay flow that ShangshiChannelAPI.buy and charge start, run against
 * StubServer, checking the one result code the game callback receives and the order the server
 * stored. Each test logs in first, then chains the helpers in order. buy() asks the game activity
 * to start PayActivity. startPayScreen builds that activity from the started intent, and payDialog
 * waits for its PayDialog. order taps pay and waits for PaySuccessDialog. paid taps "paid",
 * destroys the screen and waits for the code. The codes these tests observe are 11 for an unpaid
 * order or a failed pay, 12 for leaving, and 0 for a paid order.
 */
package com.dorvolin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.dialog.PayActivity;
import com.dorvolin.sdk.app.dialog.PayDialog;
import com.dorvolin.sdk.app.dialog.PaySuccessDialog;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShangshiChannelAPI api = new ShangshiChannelAPI();
    private final TestSupport.Codes codes = new TestSupport.Codes();
    /**
     * Only startPayScreen sets this; paid() and any direct pay.get() need it to have run first, or
     * they throw a NullPointerException.
     */
    private ActivityController<PayActivity> pay;

    @Before
    public void loggedIn() throws Exception {
        TestSupport.startServer();
        // Clears the dialogs recorded by earlier tests, so that await() sees only dialogs shown in
        // this test. The login dialog that follows becomes the latest until the pay dialog
        // replaces it.
        ShadowDialog.reset();
        StubServer.addUser("alice", "secret1");
        TestSupport.login(api, game, "alice", "secret1");
    }

    private void buy() {
        // The amount 1999 comes back on the stored order as money "19.99", so it is counted in
        // hundredths. The last argument is the callback, so every result code lands in
        // codes.codes.
        api.buy(game, "cp-1", "r1", "Hero", "s1", "Gems", "gem60", "60 gems", 1, 1999, "", codes);
    }

    /** Starts the pay screen the SDK asked for, as the system does. */
    private void startPayScreen() {
        // Robolectric records started activities without launching them, so the test builds
        // PayActivity from the intent the game asked for. getNextStartedActivity consumes that
        // intent, so it can be taken only once.
        pay = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private Dialog payDialog() {
        startPayScreen();
        return await(PayDialog.class);
    }

    private static Dialog await(Class<? extends Dialog> shown) {
        // Polls the main looper until the newest shown dialog is of the wanted class, then returns
        // that dialog; it fails after the 10 s limit in TestSupport.await.
        TestSupport.await(() -> shown.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, String id) {
        // Layout ids are looked up by name through ResourceUtil rather than through R fields, so
        // the same helper works for every dialog.
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    /** Pays on the pay dialog: the order is made and its page opened; then the pay-success dialog. */
    private Dialog order(Dialog payDialog) {
        view(payDialog, "pay_tv").performClick();
        return await(PaySuccessDialog.class);
    }

    /** "Paid" on the pay-success dialog ends the screen; the system then destroys it. */
    private void paid(Dialog successDialog) {
        view(successDialog, "pay_tv").performClick();
        assertTrue(pay.get().isFinishing());
        // Robolectric does not destroy a finishing activity on its own, so the test does it here.
        // The wait after it shows that the code reaches the game only after this step.
        pay.destroy();
        TestSupport.await(() -> !codes.codes.isEmpty());
    }

    /** Gives a request that should not be sent time to arrive. */
    private static void settle() {
        // There is nothing to wait on when a request must not happen, so this spins the looper for
        // 500 ms of wall time before the test checks that nothing arrived.
        long end = System.currentTimeMillis() + 500;
        TestSupport.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void buyOnTheUnpaidServerEndsIn11() {
        buy();
        paid(order(payDialog()));
        // Exactly one callback, code 11, because StubServer still holds the order as "unpaid" when
        // the state is queried.
        assertEquals(Arrays.asList(11), codes.codes);
        Map<String, String> order = StubServer.orders.get(0);
        assertEquals("19.99", order.get("money"));
        assertEquals(StubServer.users.get("alice").get("user_id"), order.get("user_id"));
        assertEquals("s1", order.get("server"));
        assertEquals("cp-1", order.get("cp_trade_sn"));
        assertEquals("unpaid", order.get("state"));
        // pay_time must be all digits, so a formatted date string would fail here.
        assertTrue(order.get("pay_time").matches("\\d+"));
        Intent page = shadowOf(pay.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The order page opens from the pay screen as an ACTION_VIEW intent whose URL ends in that
        // order's order_sn.
        assertTrue(page.getDataString().endsWith("ac=page&order_sn=" + order.get("order_sn")));
    }

    @Test
    public void leavingThePayDialogEndsIn12() {
        buy();
        view(payDialog(), "shut_down_tv").performClick();
        assertTrue(pay.get().isFinishing());
        pay.destroy();
        assertEquals(Arrays.asList(12), codes.codes);
        // Closing before tapping pay must not create any order on the server.
        assertEquals(Collections.emptyList(), StubServer.orders);
    }

    @Test
    public void anOrderMarkedPaidEndsIn0() {
        buy();
        Dialog successDialog = order(payDialog());
        // Flipping the stored state after the order exists, but before "paid" is tapped, makes the
        // state check answer paid and so gives code 0.
        StubServer.orders.get(0).put("state", "paid");
        paid(successDialog);
        assertEquals(Arrays.asList(0), codes.codes);
    }

    @Test
    public void chargeGoesTheSameWay() {
        // Charge takes 600 as the amount, which the server stores as money "6.0", and it takes the
        // same path through the dialogs as buy.
        api.charge(game, "cp-2", "r1", "Hero", "s1", "Gems", "600 gems", 10, 600, false, "", codes);
        paid(order(payDialog()));
        assertEquals(Arrays.asList(11), codes.codes);
        assertEquals("6.0", StubServer.orders.get(0).get("money"));
    }

    @Test
    public void leavingAfterTheOrderPageEndsIn12WithoutAStateCheck() {
        buy();
        Dialog successDialog = order(payDialog());
        view(successDialog, "shut_down_tv").performClick();
        // Closing the success dialog does not end the screen; it shows the done_ll panel, whose
        // done_tv the test taps next.
        assertEquals(View.VISIBLE, view(successDialog, "done_ll").getVisibility());
        view(successDialog, "done_tv").performClick();
        pay.destroy();
        settle();
        assertEquals(Arrays.asList(12), codes.codes);
        // No pay/query call was made: the state check follows only the "paid" button, so this exit
        // reports 12 without asking the server.
        assertEquals(0, StubServer.callsTo("pay/query").size());
    }

    @Test
    public void leavingBeforeThePayDialogEndsIn12() {
        buy();
        startPayScreen();
        // Destroying the screen before any dialog appears still gives the game exactly one code,
        // 12.
        pay.destroy();
        settle();
        assertEquals(Arrays.asList(12), codes.codes);
    }

    @Test
    public void withoutASessionThePayFailsWith11() {
        // Clears the session token after login, so the pay screen fails with 11, finishes itself
        // and sends no order.
        AppConfig.setToken("");
        buy();
        startPayScreen();
        TestSupport.await(() -> !codes.codes.isEmpty());
        assertEquals(Arrays.asList(11), codes.codes);
        assertTrue(pay.get().isFinishing());
        assertEquals(Collections.emptyList(), StubServer.orders);
    }
}
