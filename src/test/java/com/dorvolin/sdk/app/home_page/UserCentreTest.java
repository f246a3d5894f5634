/*
 * Tests the account centre reached from the float bar: the account page, the head picker, password
 * change, real-name certification, the QQ check, the pay log and navigation. Pages are views
 * stacked in main_container. top() reads the last child and pages() counts them, so opening a
 * sub-page makes the count 2 and finishing it makes it 1 again. Server state lives in the user map
 * from StubServer.addUser. Tests change it before open() to shape replies and read it afterwards
 * to see what the server saved. Each tap idles through TestSupport.await, so clicks and replies
 * have landed before the next assertion.
 */
package com.dorvolin.sdk.app.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.accountSaft.PayLogFragment;
import com.dorvolin.sdk.app.dialog.VerifyResultDialog;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.stub.StubServer;
import com.dorvolin.stub.UserCentreEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

/** The user centre's jobs, after a login through ShangshiChannelAPI, as the player taps and types. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * This is the stub server's own record of the user. Values put here change what the server
     * returns, and reads after a request show what the server stored.
     */
    private Map<String, String> user;
    private Activity game;
    private Activity centre;

    @Before
    public void logIn() throws Exception {
        TestSupport.startServer();
        user = StubServer.addUser("alice01", "secret1");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.login(new ShangshiChannelAPI(), game, "alice01", "secret1");
    }

    /** The account page, as the player reaches it: float bar 礼包, then the 账号 tab. */
    private void open() {
        centre = TestSupport.openAccountPage(game);
        // The account name appearing in user_id_tv means the account info request has finished and
        // been bound.
        TestSupport.await(() -> "alice01".equals(text("user_id_tv")));
    }

    private View top() {
        ViewGroup container = centre.findViewById(ResourceUtil.getId(centre, "main_container"));
        // An always-true await still lets pending work run, so the child read next is the page on
        // top after any transaction in flight.
        TestSupport.await(() -> true);
        return container.getChildAt(container.getChildCount() - 1);
    }

    private View view(String id) {
        return top().findViewById(ResourceUtil.getId(centre, id));
    }

    private String text(String id) {
        // Concatenating with an empty string turns the CharSequence into a String for
        // assertEquals.
        return "" + ((TextView) view(id)).getText();
    }

    private void tap(String id) {
        view(id).performClick();
        TestSupport.await(() -> true);
    }

    private void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private int pages() {
        return ((ViewGroup) centre.findViewById(ResourceUtil.getId(centre, "main_container"))).getChildCount();
    }

    @Test
    public void accountPageShowsNameLevelAndHeadFromTheStandIn() {
        // The level is set before open() so the account fetch returns it.
        user.put("level", "中");
        open();
        // The label has the exact leading spaces and the gap the page builds around the level.
        assertEquals("   安全级别  中", text("phone"));
        // The value is compared as the ARGB int that getCurrentTextColor returns.
        assertEquals(0xFFFCD259, ((TextView) view("phone")).getCurrentTextColor());
        ImageView head = (ImageView) view("headimg");
        // the stand-in has no image at the bucket URL, so the placeholder shows
        TestSupport.await(() -> shadowOf(head.getDrawable()).getCreatedFromResId() == ResourceUtil.getDrawableId(centre, "ph_fail_load"));
    }

    @Test
    public void changeHeadSavesTheTappedIconAndTheAccountPageRefetches() {
        open();
        tap("user_info_ll");
        // A user with no stored head opens the picker with the first icon marked.
        assertEquals(View.VISIBLE, view("icon1_choosen").getVisibility());
        tap("icon8");
        tap("commit_tv");
        // A successful save closes the picker, leaving only the account page.
        TestSupport.await(() -> pages() == 1);
        assertEquals("default_head_img/icon8.jpg", user.get("headimg"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the account page refetched and cached the new head
        TestSupport.await(() -> "default_head_img/icon8.jpg".equals(centre.getSharedPreferences("AccountInfo", 0).getString("headimg", "")));
    }

    @Test
    public void savingBeforeTappingAnIconKeepsTheStoredHead() {
        user.put("headimg", "default_head_img/icon5.jpg");
        open();
        tap("user_info_ll");
        // The picker preselects the icon matching the stored head.
        assertEquals(View.VISIBLE, view("icon5_choosen").getVisibility());
        tap("commit_tv");
        TestSupport.await(() -> pages() == 1);
        // Saving without a tap sends the stored path unchanged in the first editInfo request's
        // "value" parameter.
        assertEquals("default_head_img/icon5.jpg", StubServer.callsTo("user/editInfo").get(0).params.get("value"));
    }

    @Test
    public void changePasswordChangesItAtTheStandInAndInTheStore() {
        open();
        // The password page is pushed by a static call, not by a tap.
        MainActivity.createAccountChangePasswordFragment();
        assertEquals("你的账号：alice01", text("accound_tv"));
        type("old_pas_et", "wrong1");
        type("new_pas_et", "secret2");
        type("second_new_pas_et", "secret2");
        tap("commit_tv");
        TestSupport.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the password page open on top of the account page.
        assertEquals(2, pages());
        type("old_pas_et", "secret1");
        tap("commit_tv");
        TestSupport.await(() -> pages() == 1);
        assertEquals("secret2", user.get("password"));
        // A successful change updates both the server's copy and the saved login kept by
        // AccountStore under the account name.
        assertEquals("secret2", AccountStore.getLoginInfo(game).get("alice01"));
    }

    @Test
    public void realNameCertificationLocksTheFieldsAndTellsTheAccountPage() {
        open();
        tap("real_name_ll");
        type("name_et", "张三");
        // This 17-character id number is rejected, and the fields stay editable.
        type("id_number_et", "11010519491231002");
        tap("commit_tv");
        TestSupport.await(() -> "姓名或身份证号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view("id_number_et").isFocusable());
        // An 18-character number ending in X is accepted.
        type("id_number_et", "11010519491231002X");
        tap("commit_tv");
        TestSupport.await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张**", text("name_et"));
        // After success, the name keeps its first character, and the id keeps its first four and
        // last three characters with asterisks between. The fields lock and the commit button
        // hides.
        assertEquals("1101*****02X", text("id_number_et"));
        assertFalse(view("id_number_et").isFocusable());
        assertEquals(View.INVISIBLE, view("commit_tv").getVisibility());
        assertEquals("11010519491231002X", user.get("idcard"));
        // The account page also receives the certified name and caches it in AccountInfo, so the
        // test waits for that.
        TestSupport.await(() -> "张三".equals(centre.getSharedPreferences("AccountInfo", 0).getString("name", "")));
    }

    @Test
    public void aStoredIdNumberOpensTheCertificationPageLocked() {
        user.put("name", "李四");
        // An id number already stored makes the page open masked and locked without a commit.
        user.put("idcard", "110105194912310021");
        open();
        tap("real_name_ll");
        assertEquals("李**", text("name_et"));
        assertEquals("1101*****021", text("id_number_et"));
        assertFalse(view("name_et").isFocusable());
        assertEquals(View.INVISIBLE, view("commit_tv").getVisibility());
    }

    @Test
    public void qqCheckShowsTheResultInADialog() {
        open();
        tap("service_qq_ll");
        type("qq_number_et", "123456");
        tap("commit_tv");
        // Each check result shows in a VerifyResultDialog. The title and result texts are read
        // from whichever dialog ShadowDialog saw last.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof VerifyResultDialog);
        assertEquals("客服QQ校验失败！！", dialogText("verify_result"));
        assertEquals("客服QQ校验结果", dialogText("title"));
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(centre, "shut_down_ll")).performClick();
        // shut_down_ll dismisses the result dialog without leaving the QQ page, so a second number
        // can be checked right away.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type("qq_number_et", "800012345");
        tap("commit_tv");
        TestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("客服QQ校验成功！！", dialogText("verify_result"));
    }

    private String dialogText(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return "" + ((TextView) dialog.findViewById(ResourceUtil.getId(centre, id))).getText();
    }

    private void addOrder(String userId, int day, String state) {
        Map<String, String> order = new HashMap<>();
        order.put("user_id", userId);
        order.put("money", "" + day);
        order.put("server", "S" + day);
        order.put("app_name", "三国");
        // pay_time is a Unix-seconds base plus day × 86400, so a later day is a newer order. Day
        // 12 gives 1700000000 + 1036800 = 1701036800. money and server repeat the day, which makes
        // each row recognisable.
        order.put("pay_time", "" + (1700000000L + day * 86400L));
        order.put("state", state);
        StubServer.orders.add(order);
    }

    @Test
    public void payLogListsTheUsersPaidOrdersTenAPageWithLoadMoreAndRefresh() {
        for (int day = 1; day <= 12; day++) {
            addOrder(user.get("user_id"), day, "paid");
        }
        // The unpaid order and the order for another user id must not appear, so the list holds
        // only the user's 12 paid orders.
        addOrder(user.get("user_id"), 20, "unpaid");
        addOrder("99999", 21, "paid");
        open();
        tap("pay_record_ll");
        ListView list = (ListView) view("listView");
        TestSupport.await(() -> list.getAdapter() != null);
        // the XListView's header and footer around 10 rows, newest first
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("您在" + PayLogFragment.formatTime("" + (1700000000L + 12 * 86400L)) + "三国游戏S12服充值了12元。", row(list, 1));
        View footer = list.getAdapter().getView(11, null, list);
        assertEquals("查看更多", ((TextView) footer).getText().toString());
        footer.performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 14);
        // The second getPayList call asks for page "2", which brings days 2 and 1 and raises the
        // count to 14.
        assertEquals("2", StubServer.callsTo("user/getPayList").get(1).params.get("page"));
        // Rows run from day 12 at position 1 to day 1 at position 12.
        assertTrue(row(list, 12).contains("S1服充值了1元"));
        // A press at y 10 dragged to y 400 and released is a pull down from the top. It refreshes
        // from page 1, so the list drops back to ten rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        TestSupport.await(() -> list.getAdapter().getCount() == 12);
        assertEquals("1", StubServer.callsTo("user/getPayList").get(2).params.get("page"));
    }

    @Test
    public void aFailedLoadMoreOfThePayLogStopsLoadingAndCanBeTappedAgain() {
        for (int day = 1; day <= 12; day++) {
            addOrder(user.get("user_id"), day, "paid");
        }
        open();
        tap("pay_record_ll");
        ListView list = (ListView) view("listView");
        TestSupport.await(() -> list.getAdapter() != null);
        TextView footer = (TextView) list.getAdapter().getView(11, null, list);
        // An empty body makes the page-2 request fail.
        StubServer.route("user/getPayList", p -> "");
        try {
            footer.performClick();
            TestSupport.await(() -> "查看更多".equals(footer.getText().toString()));
        } finally {
            UserCentreEndpoints.register();
        }
        // The failed request shows the generic network-error toast and resets the footer to
        // "查看更多".
        assertEquals("网络请求出错", ShadowToast.getTextOfLatestToast());
        footer.performClick();
        // The footer still works after the failure, and the retry brings the same second page.
        TestSupport.await(() -> list.getAdapter().getCount() == 14);
        assertTrue(row(list, 12).contains("S1服充值了1元"));
    }

    private String row(ListView list, int position) {
        return "" + ((TextView) list.getAdapter().getView(position, null, list)).getText();
    }

    @Test
    public void anEmptyPayLogSaysSo() {
        open();
        tap("pay_record_ll");
        TestSupport.await(() -> view("no_log_tv").getVisibility() == View.VISIBLE);
        // With no orders, the empty-log text replaces the list instead of showing an empty list.
        assertEquals(View.GONE, view("listView").getVisibility());
    }

    @Test
    public void backAndTheTabsLeaveASubPageAndBackToGameClosesTheCentre() {
        open();
        tap("service_qq_ll");
        assertEquals(2, pages());
        // back_llt removes only the sub-page on top.
        tap("back_llt");
        assertEquals(1, pages());
        // a tab shows its main page in place of the page and any sub-page on it
        tap("user_info_ll");
        // Each tab is paired with the simple class name of the fragment it must put in
        // main_container.
        String[][] tabs = {{"service_tab_tv", "CustomerFeedbackFragment"}, {"gift_tab_tv", "GiftBagFragment"}, {"account_tab_tv", "AccountFragment"}};
        for (String[] tab : tabs) {
            centre.findViewById(ResourceUtil.getId(centre, tab[0])).performClick();
            TestSupport.await(() -> true);
            // Every tab leaves exactly one page, even with the head-picker sub-page open before
            // the first switch.
            assertEquals(1, pages());
            assertEquals(tab[1], centre.getFragmentManager().findFragmentById(ResourceUtil.getId(centre, "main_container")).getClass().getSimpleName());
        }
        // Returning to the account tab fetches the account again, so the test waits for the name
        // before using the page.
        TestSupport.await(() -> "alice01".equals(text("user_id_tv")));
        tap("back_to_game_tv");
        assertTrue(centre.isFinishing());
    }
}
