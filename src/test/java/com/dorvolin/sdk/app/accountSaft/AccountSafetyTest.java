/*
 * Drives the user centre's account-safety pages in MainActivity against StubServer. It covers the
 * masked display of the account, binding a phone with an SMS code and a 60 s countdown, the QQ,
 * WeChat and email edit dialogs, and the stepwise change of a bound phone, first from the safety
 * page and then as the page opened directly by the float panel. Setup logs in. openSafePage then
 * replaces activity with the user centre, so the helpers that follow look up views in the topmost
 * page stacked in main_container. tapAndWait ties each tap to one server call and one toast. The
 * tests check the result both in the server's user record and in the "AccountInfo" preferences.
 */
package com.dorvolin.sdk.app.accountSaft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.home_page.MainActivity;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    private Activity activity;
    /**
     * The live record StubServer keeps for the account. Tests write to it to set up phone, QQ or
     * email before the pages load, and read it to see what a bind stored.
     */
    private Map<String, String> user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        user = StubServer.addUser("alice", "secret1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.login(new ShangshiChannelAPI(), activity, "alice", "secret1");
    }

    /** The account page (float bar 礼包, then the 账号 tab), whose "account safety" row opens the safety page. */
    private void openSafePage() {
        // From here on, activity is the user centre, not the game activity made in setUp.
        activity = TestSupport.openAccountPage(activity);
        // Waits until the account page has filled in the user info, so the tap below reaches a
        // loaded page.
        TestSupport.await(() -> "alice".equals(text("user_id_tv")));
        view("account_safe_ll").performClick();
        TestSupport.await(() -> view("user_id") != null && "alice".equals(text("user_id")));
    }

    /** The view in the topmost page (the pages share ids such as commit_tv). */
    private View view(String id) {
        ViewGroup pages = activity.findViewById(ResourceUtil.getId(activity, "main_container"));
        // Pages are added to main_container as children, with the newest last, so the search runs
        // from the end to find the page on top.
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            View found = pages.getChildAt(i).findViewById(ResourceUtil.getId(activity, id));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(String id, String value) {
        ((TextView) view(id)).setText(value);
    }

    /** Taps and waits for the answer's toast. */
    private void tapAndWait(String id, String route) {
        int calls = StubServer.callsTo(route).size();
        int toasts = ShadowToast.shownToastCount();
        view(id).performClick();
        // Each tap must produce a new toast within the await limit, or the test times out.
        TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
        // Exactly one request was sent to the route, so a tap that sends twice, or not at all,
        // fails here.
        assertEquals(calls + 1, StubServer.callsTo(route).size());
    }

    private String phonePref() {
        // Mode 0 is Context.MODE_PRIVATE. This returns null when the key has never been written.
        return activity.getSharedPreferences("AccountInfo", 0).getString("phone", null);
    }

    @Test
    public void theSafetyPageShowsTheMaskedAccountAndItsBackButtonsLeave() {
        user.put("phone", "13812345678");
        user.put("qq", "123456789");
        user.put("email", "alice@example.com");
        openSafePage();
        assertEquals(View.VISIBLE, view("bound").getVisibility());
        assertEquals(View.GONE, view("unbound").getVisibility());
        // The phone 13812345678 shows as 138*****678: the first three and last three digits, with
        // five stars between.
        assertEquals("当前绑定号码：138*****678", text("bound_number_tv"));
        assertEquals("123******", text("qq_number"));
        // QQ and email both show their first three characters followed by six stars, whatever
        // their length.
        assertEquals("ali******", text("email_number"));
        view("back_llt").performClick();
        // The condition holds at once, so this runs only await's final idle, which lets the back
        // tap finish removing the page.
        TestSupport.await(() -> true);
        assertNull(view("user_id"));
        view("account_safe_ll").performClick();
        TestSupport.await(() -> view("user_id") != null);
        view("back_to_game_tv").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindingAPhoneSendsACodeCountsDownAndStoresThePhone() {
        openSafePage();
        assertEquals(View.VISIBLE, view("unbound").getVisibility());
        type("phoneNumber", "13900001111");
        tapAndWait("getCode", "index/sms");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码(60)", text("getCode"));
        // a second tap while it counts sends nothing, and the one countdown ends at 获取验证码
        view("getCode").performClick();
        // Advances the main looper's clock by 60 s, which runs the whole countdown, including any
        // second countdown the earlier tap might have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text("getCode"));
        // StubServer.smsCodes holds the last code sent to each phone, so the test types the code
        // the server expects.
        type("CodeNumber", StubServer.smsCodes.get("13900001111"));
        tapAndWait("commit_tv", "user/bindPhone");
        assertEquals("13900001111", user.get("phone"));
        assertEquals("13900001111", phonePref());
        TestSupport.await(() -> view("bound").getVisibility() == View.VISIBLE);
        assertEquals("当前绑定号码：139*****111", text("bound_number_tv"));
        // One index/sms call in total proves that the tap made during the countdown sent nothing.
        assertEquals(1, StubServer.callsTo("index/sms").size());
    }

    @Test
    public void aBadPhoneOrAWrongCodeBindsNothing() {
        openSafePage();
        type("phoneNumber", "12345");
        // The short number is still sent: tapAndWait counts one more index/sms call. The toast
        // reports the format error and the countdown does not start.
        tapAndWait("getCode", "index/sms");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text("getCode"));
        type("phoneNumber", "13900001111");
        tapAndWait("getCode", "index/sms");
        // Picks whichever of the two codes differs from the one actually sent, so the bind always
        // gets a wrong code.
        type("CodeNumber", "000000".equals(StubServer.smsCodes.get("13900001111")) ? "111111" : "000000");
        tapAndWait("commit_tv", "user/bindPhone");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.get("phone"));
        // Both the server record and the stored preference keep the empty phone after the rejected
        // code.
        assertEquals("", phonePref());
    }

    @Test
    public void bindingQqWechatAndEmailGoesThroughTheirDialogs() {
        openSafePage();
        // Each row holds the row to tap, the key in the server's user record, the value to type,
        // the text view that shows it, and the masked text expected there.
        String[][] rows = {{"qq_ll", "qq", "987654321", "qq_number", "987******"},
                {"wechat_ll", "weixin", "alice_wx", "wechat_number", "ali******"},
                {"email_ll", "email", "bob@example.com", "email_number", "bob******"}};
        for (String[] row : rows) {
            view(row[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(ResourceUtil.getId(activity, "input_et"))).setText(row[2]);
            int before = StubServer.callsTo("user/editInfo").size();
            dialog.findViewById(ResourceUtil.getId(activity, "commit_tv")).performClick();
            TestSupport.await(() -> StubServer.callsTo("user/editInfo").size() > before);
            // After the editInfo call, waits for the row to show the masked value the server now
            // returns.
            TestSupport.await(() -> text(row[3]).equals(row[4]));
            assertEquals(row[2], user.get(row[1]));
            // A successful bind closes its dialog.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aFailedBindKeepsTheDialogOpenWithTheServersMessage() {
        openSafePage();
        view("qq_ll").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int before = StubServer.callsTo("user/editInfo").size();
        // Commits with an empty field; the server's error message comes back as a toast and the
        // dialog stays open.
        dialog.findViewById(ResourceUtil.getId(activity, "commit_tv")).performClick();
        TestSupport.await(() -> StubServer.callsTo("user/editInfo").size() > before);
        TestSupport.await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    private void boundTo(String phone) {
        user.put("phone", phone);
        // commit() writes synchronously, so the page reads this phone as soon as it opens.
        activity.getSharedPreferences("AccountInfo", 0).edit().putString("phone", phone).commit();
    }

    @Test
    public void changingTheBoundPhoneChecksTheOldPhoneThenTheNewOne() {
        boundTo("13812345678");
        openSafePage();
        view("change_tv").performClick();
        TestSupport.await(() -> view("new_phone_et") != null);
        assertEquals("当前绑定号码：138*****678", text("old_number_tv"));
        type("new_phone_et", "13700002222");
        tapAndWait("commit_tv", "index/sms");
        // The first commit sends the SMS to the old bound phone, not to the new number just typed.
        assertEquals("13812345678", StubServer.callsTo("index/sms").get(0).params.get("phone"));
        assertEquals("*已向原号码：138*****678发送了一条验证消息", text("old_number_tv"));
        assertEquals("获取验证码(60)", text("get_code_tv"));
        // while it counts a tap sends nothing; after it a tap sends the code again, to the old phone
        view("get_code_tv").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text("get_code_tv"));
        tapAndWait("get_code_tv", "index/sms");
        assertEquals("13812345678", StubServer.callsTo("index/sms").get(1).params.get("phone"));
        // In step 2 the same new_phone_et field takes the SMS code.
        type("new_phone_et", StubServer.smsCodes.get("13812345678"));
        tapAndWait("commit_tv", "index/checkSms");
        // A correct code makes the page send a code to the new phone at once; that is index/sms
        // call number 3, at index 2.
        TestSupport.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("*已向新号码：13700002222发送了一条验证消息", text("old_number_tv"));
        // in the last step the code goes again to the new phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tapAndWait("get_code_tv", "index/sms");
        // The resend in the last step is call number 4 and goes to the new phone, which matches
        // the total of 4 asserted at the end.
        assertEquals("13700002222", StubServer.callsTo("index/sms").get(3).params.get("phone"));
        type("new_phone_et", StubServer.smsCodes.get("13700002222"));
        tapAndWait("commit_tv", "user/editBindPhone");
        assertEquals("13700002222", user.get("phone"));
        assertEquals("13700002222", phonePref());
        // After a successful change, the change page is gone from main_container.
        assertNull(view("new_phone_et"));
        TestSupport.await(() -> text("bound_number_tv").equals("当前绑定号码：137*****222"));
        assertEquals(4, StubServer.callsTo("index/sms").size());
    }

    @Test
    public void theFloatPanelsStartShowsTheChangePageWhichKeepsItsStepOnABadPhoneOrAWrongCode() {
        boundTo("13812345678");
        // as the float panel's 改绑手机 starts the user centre
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(activity, MainActivity.class).putExtra("startFragmentNo", "changeBoundPhone")).setup().get();
        // The page is taken from main_container so the test can read its step field directly.
        AccountChangeBindFirstFragment page = (AccountChangeBindFirstFragment) activity.getFragmentManager().findFragmentById(ResourceUtil.getId(activity, "main_container"));
        type("new_phone_et", "1380000");
        view("commit_tv").performClick();
        // Seven digits are rejected before any request is sent, which the zero index/sms count
        // below confirms.
        assertEquals("手机号格式有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type("new_phone_et", "13812345678");
        view("commit_tv").performClick();
        // Entering the number already bound is also rejected locally, with a different toast.
        assertEquals("请输入新手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.step);
        assertEquals(0, StubServer.callsTo("index/sms").size());
        type("new_phone_et", "13700002222");
        tapAndWait("commit_tv", "index/sms");
        assertEquals(2, page.step);
        type("new_phone_et", "000000".equals(StubServer.smsCodes.get("13812345678")) ? "111111" : "000000");
        tapAndWait("commit_tv", "index/checkSms");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the page on step 2 and never reaches user/editBindPhone, so the
        // bound phone does not change.
        assertEquals(2, page.step);
        assertEquals(0, StubServer.callsTo("user/editBindPhone").size());
        assertEquals("13812345678", user.get("phone"));
        // 收不到验证码？请联系客服 opens the online service
        view("customer_service_ll").performClick();
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, service.getAction());
        // The help row opens the service page as an ACTION_VIEW intent.
        assertEquals("https://account.sdk.example/kefu.html", service.getDataString());
    }
}
