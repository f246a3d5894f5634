/*
 * Tests the float icon, the bar it opens and the account panel. These are windows added through
 * WindowManager and reached through the static floatView fields of FloatWindow, SecondFloatMenu
 * and FloatMenu. Each test shuts the SDK down and clears the static callbacks, then inits and logs
 * in through ShangshiChannelAPI, which shows the icon. Helpers tap the icon to open the bar and
 * the bar's account item to open the panel. isAttachedToWindow shows windows coming and going, and
 * idling the main looper runs the posted adds, removes and animations. Activity launches are read
 * from Robolectric's started-activity record rather than run.
 */
package com.dorvolin.sdk.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.home_page.MainActivity;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.FloatWindowPrefs;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    /**
     * JUnit makes a new test instance per test, so every test gets its own game activity.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShangshiChannelAPI api = new ShangshiChannelAPI();
    private Map<String, String> user;
    private TestSupport.Codes codes;

    /** The game's init and login, which shows the float icon; float windows and callbacks of earlier tests go. */
    @Before
    public void login() throws Exception {
        TestSupport.startServer();
        // floatView fields and callbacks are static. Clearing them here keeps earlier tests'
        // windows and listeners out of this one.
        SYSSWLSDK.getInstance().shutdown();
        FloatMenu.setLogoutCallback(null);
        GameNoticeWebviewActivity.GameNoticeWebviewOnClinet(null);
        GameNoticeWebviewActivity.GameNoticeWebviewOnClinet2(null);
        api.init(game, false, (code, json) -> { });
        user = StubServer.addUser("player", "secret1");
        // codes records the callback codes and the logout count the game receives.
        codes = TestSupport.login(api, game, "player", "secret1");
    }

    private View find(View window, String id) {
        return window.findViewById(ResourceUtil.getId(game, id));
    }

    private static void touch(View view, int action, int x, int y) {
        // Both the down time and the event time are 0. The tests use only the action and the
        // position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void idle() {
        // This runs everything already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the login's fresh icon (before it tucks away): the bar replaces it. */
    private void openBar() {
        View icon = find(FloatWindow.floatView, "float_ib");
        // A press and release at one point with no move counts as a tap. Done before the icon
        // tucks away, it replaces the icon with the bar.
        touch(icon, MotionEvent.ACTION_DOWN, 20, 340);
        touch(icon, MotionEvent.ACTION_UP, 20, 340);
        idle();
    }

    private void openPanel() {
        openBar();
        find(SecondFloatMenu.floatView, "second_float_account").performClick();
        idle();
    }

    private Intent nextStarted() {
        // Each call removes and returns the oldest launch the game activity recorded, or null when
        // none is left.
        return shadowOf(game).getNextStartedActivity();
    }

    private static WindowManager.LayoutParams place(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    @Test
    public void iconShowsAtTheDefaultPlaceTucksAndKeepsTheSideItIsDraggedTo() {
        View first = FloatWindow.floatView;
        idle();
        assertTrue(first.isAttachedToWindow());
        // A fresh icon sits at x 0, y 300.
        assertEquals(Arrays.asList(0, 300), Arrays.asList(place(first).x, place(first).y));
        View icon = find(first, "float_ib");
        // Moving the clock 500 ms lets the tuck start. The test then checks the icon's 500 ms
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(500, icon.getAnimation().getDuration());

        // the first drag only brings the tucked icon back; the next one moves it and it snaps right
        for (int drag = 0; drag < 2; drag++) {
            touch(icon, MotionEvent.ACTION_DOWN, 200, 200);
            touch(icon, MotionEvent.ACTION_MOVE, 250, 250);
            touch(icon, MotionEvent.ACTION_MOVE, 260, 260);
            touch(icon, MotionEvent.ACTION_UP, 260, 260);
            if (drag == 0) {
                // On the first drag, the tucked icon is only brought back, with a 100 ms animation
                // on float_seven.
                assertEquals(100, find(first, "float_seven").getAnimation().getDuration());
            }
        }
        // The second drag moves the icon and it snaps to the right side. The saved place is x 320,
        // y 220.
        assertEquals(320, FloatWindowPrefs.getX(game));
        assertEquals(220, FloatWindowPrefs.getY(game));

        // Showing the icon again removes the old window and places the new one at the saved
        // coordinates.
        SYSSWLSDK.getInstance().initFloatView(game);
        idle();
        assertFalse(first.isAttachedToWindow());
        assertEquals(Arrays.asList(320, 220), Arrays.asList(place(FloatWindow.floatView).x, place(FloatWindow.floatView).y));
    }

    @Test
    public void barItemsOpenGiftServiceNoticeAndAppUrlAndCloseBackToTheIcon() {
        // The bar's get-app item opens the appUrl saved in the SysInfo preferences.
        game.getSharedPreferences("SysInfo", 0).edit().putString("appUrl", "https://app.example/get").commit();
        openBar();
        View bar = SecondFloatMenu.floatView;
        assertTrue(bar.isAttachedToWindow());
        assertEquals(Arrays.asList(32, 24), Arrays.asList(place(bar).x, place(bar).y));

        find(bar, "second_float_gift").performClick();
        Intent gift = nextStarted();
        assertEquals(MainActivity.class.getName(), gift.getComponent().getClassName());
        // The gift item opens MainActivity with startFragmentNo "2", and the customer-service item
        // below uses "3".
        assertEquals("2", gift.getStringExtra("startFragmentNo"));
        find(bar, "second_float_customer_service").performClick();
        assertEquals("3", nextStarted().getStringExtra("startFragmentNo"));
        find(bar, "second_float_top_tb").performClick();
        assertEquals(GameNoticeWebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        find(bar, "second_float_ling_iv").performClick();
        Intent app = nextStarted();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://app.example/get", app.getDataString());

        // The close item removes the bar and puts the icon back.
        find(bar, "second_float_b_an").performClick();
        idle();
        assertFalse(bar.isAttachedToWindow());
        assertTrue(FloatWindow.floatView.isAttachedToWindow());
    }

    /** The game logs in again while the bar is open: the bar goes with the old icon, and the new icon opens a bar. */
    @Test
    public void aSecondLoginWhileTheBarIsOpenLeavesOnlyTheNewIcon() {
        openBar();
        View bar = SecondFloatMenu.floatView;
        // Logging in again shows a new icon and takes the open bar away with the old one.
        TestSupport.login(api, game, "player", "secret1");
        idle();
        assertFalse(bar.isAttachedToWindow());
        openBar();
        assertTrue(SecondFloatMenu.floatView.isAttachedToWindow());
        find(SecondFloatMenu.floatView, "second_float_gift").performClick();
        assertEquals("2", nextStarted().getStringExtra("startFragmentNo"));
    }

    @Test
    public void unreadNoticeShowsTheNewBadgeUntilTheNoticePageClosesAfterReading() {
        String page = "https://account.sdk.example/?ct=notice&ac=gameNotice";
        game.getSharedPreferences("SysInfo", 0).edit().putString("ossUrl", page).commit();
        // The notice state is set before the bar opens so the bar's check reports an unread
        // notice.
        user.put("notice", "unread");
        openBar();
        View badge = find(SecondFloatMenu.floatView, "second_float_top_tb");
        // An unread notice widens the badge to 34 × 41.
        TestSupport.await(() -> badge.getLayoutParams().width == 34);
        assertEquals(41, badge.getLayoutParams().height);

        badge.performClick();
        ActivityController<GameNoticeWebviewActivity> notice =
                Robolectric.buildActivity(GameNoticeWebviewActivity.class, nextStarted()).setup();
        WebView web = notice.get().findViewById(ResourceUtil.getId(game, "game_notice_webview"));
        // The notice page loads the ossUrl saved in SysInfo.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        user.put("notice", "read");
        notice.pause().stop().destroy();
        // Once the notice is marked read, closing the page makes the bar check again, and the
        // badge returns to 28 × 34.
        TestSupport.await(() -> badge.getLayoutParams().width == 28);
        assertEquals(34, badge.getLayoutParams().height);
    }

    @Test
    public void noticePageOpensAfterLoginOnlyWhenThereAreNewNotices() {
        // A count of 0 starts nothing.
        SYSSWLSDK.getInstance().showAfterLoginMessage(AppConfig.token, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SYSSWLSDK.getInstance().showAfterLoginMessage(AppConfig.token, 2);
        // The launch is recorded on the application, not the game activity.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameNoticeWebviewActivity.class.getName(), notice.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is set because the launch is made outside an activity.
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void panelChangesThePasswordAndShowsTheServersRefusal() {
        openPanel();
        View panel = FloatMenu.floatView;
        find(panel, "LinearLayout_modification_password").performClick();
        assertEquals(View.VISIBLE, find(panel, "page_modification_password").getVisibility());
        assertEquals("player", ((TextView) find(panel, "text_account_name")).getText().toString());

        for (String old : new String[]{"wrong1", "secret1"}) {
            ((EditText) find(panel, "text_old_password")).setText(old);
            ((EditText) find(panel, "text_new_password")).setText("newpass1");
            ((EditText) find(panel, "text_again_new_password")).setText("newpass1");
            find(panel, "change_tv").performClick();
            // The wrong old password runs first and must be refused before the correct one goes
            // through.
            String expected = old.equals("wrong1") ? "原密码错误" : "修改成功";
            TestSupport.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("newpass1", user.get("password"));
        assertEquals("newpass1", AccountStore.getLoginInfo(game).get("player"));
        assertEquals(View.VISIBLE, find(panel, "account_manage").getVisibility());
        // After success, the panel leaves the password page and shows the account menu again.
        assertEquals(View.GONE, find(panel, "page_modification_password").getVisibility());
    }

    @Test
    public void panelBindsAPhoneWithACodeThenOffersTheChangePhonePage() {
        openPanel();
        View panel = FloatMenu.floatView;
        find(panel, "LinearLayout_bound_phone").performClick();
        assertEquals(View.VISIBLE, find(panel, "page_bound_phone").getVisibility());
        EditText phone = (EditText) find(panel, "text_phone_et");
        TextView getCode = (TextView) find(panel, "getCode");

        phone.setText("123");
        find(panel, "get_code_ll").performClick();
        // An invalid number is refused with a toast and does not start the countdown.
        TestSupport.await(() -> "手机号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", getCode.getText().toString());

        phone.setText("13800001111");
        find(panel, "get_code_ll").performClick();
        // A valid number starts a 60-second countdown in the button's text.
        TestSupport.await(() -> "获取验证码(60)".equals(getCode.getText().toString()));
        // Advancing the clock one second makes the countdown tick once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码(59)", getCode.getText().toString());

        // The correct code is the one the stub server stored for the number when the code was
        // requested.
        for (String code : new String[]{"wrong", StubServer.smsCodes.get("13800001111")}) {
            ((EditText) find(panel, "text_code_et")).setText(code);
            find(panel, "bound_commit_ll").performClick();
            String expected = code.equals("wrong") ? "验证码错误" : "绑定成功";
            TestSupport.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("13800001111", user.get("phone"));
        assertEquals("13800001111", game.getSharedPreferences("AccountInfo", 0).getString("phone", ""));
        // Once bound, the menu offers a change-phone page instead of binding.
        assertEquals("改绑手机", ((TextView) find(panel, "bound_phone_tv")).getText().toString());

        find(panel, "LinearLayout_bound_phone").performClick();
        Intent change = nextStarted();
        assertEquals(MainActivity.class.getName(), change.getComponent().getClassName());
        // The change-phone page is not in the panel. It opens MainActivity with startFragmentNo
        // "changeBoundPhone".
        assertEquals("changeBoundPhone", change.getStringExtra("startFragmentNo"));
    }

    @Test
    public void logoutFromThePanelTellsTheGameAndRemovesTheWindows() {
        openPanel();
        View bar = SecondFloatMenu.floatView;
        View panel = FloatMenu.floatView;

        find(panel, "LinearLayout_exit").performClick();
        idle();
        // The panel's exit tells the game through the logout callback exactly once, then removes
        // the panel and the bar.
        assertEquals(1, codes.logouts);
        assertFalse(panel.isAttachedToWindow());
        assertFalse(bar.isAttachedToWindow());
    }

    @Test
    public void gameSideLogoutRemovesEveryFloatWindow() {
        View icon = FloatWindow.floatView;
        api.logout(game, codes);
        idle();
        // A logout from the game's side removes the icon as well.
        assertFalse(icon.isAttachedToWindow());

        TestSupport.login(api, game, "player", "secret1");
        openPanel();
        View bar = SecondFloatMenu.floatView;
        View panel = FloatMenu.floatView;
        api.logout(game, codes);
        idle();
        assertFalse(bar.isAttachedToWindow());
        assertFalse(panel.isAttachedToWindow());
        // codes lists, in order, every callback code it received across the login in the setup and
        // the two logouts.
        assertEquals(Arrays.asList(0, 22, 22), codes.codes);
    }
}
