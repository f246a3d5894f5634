/*
 * Runs the gift page in Robolectric against the stub server. Each test seeds GiftEndpoints' gifts
 * and codes, starts MainActivity on the gift fragment and waits for the list to fill. It then taps
 * rows and checks texts, row counts, dialogs, toasts and the clipboard. Rows are fetched through
 * the list's adapter, so positions follow the layout given on item(). Tests that make a route
 * return an empty body restore the routes with GiftEndpoints.register in a finally block, so a
 * failed assertion cannot leave the next test with a broken server.
 */
package com.dorvolin.sdk.app.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.module_package.PackageDetailPageActivity;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.stub.GiftEndpoints;
import com.dorvolin.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {

    Activity game;
    Activity activity;
    GiftBagFragment page;
    Map<String, String> user;

    @Before
    public void login() throws Exception {
        TestSupport.startServer();
        // gifts and codes are static lists the tests write to directly. Later tests pair gift_id
        // values with the order gifts were added ("3" for the third), so both lists must start
        // empty.
        GiftEndpoints.gifts.clear();
        GiftEndpoints.codes.clear();
        user = StubServer.addUser("gina", "secret1");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.login(new ShangshiChannelAPI(), game, "gina", "secret1");
        // Clearing the dialog record makes getLatestDialog null until this test's page shows one,
        // which the empty-gift test asserts.
        ShadowDialog.reset();
    }

    /** Starts the gift page as the float menu's gift icon does. */
    void start() {
        // startFragmentNo is a string extra. "2" is the value the float bar's gift item sends, as
        // FloatMenuTest checks.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(game, MainActivity.class).putExtra("startFragmentNo", "2")).setup().get();
        // The fragment is found by the container's id, looked up by name through ResourceUtil like
        // every other view in these tests.
        page = (GiftBagFragment) activity.getFragmentManager().findFragmentById(ResourceUtil.getId(activity, "main_container"));
    }

    void open() {
        start();
        // Waiting on a non-empty count in the stats row, as well as the adapter and boxItems,
        // means the base-info reply has been bound, not just the list.
        TestSupport.await(() -> page.adapter != null && page.boxItems != null && text(item(1), "package_count").length() > 0);
    }

    /** Row as the list shows it: 0 pull header, 1 stats, 2 tabs, then the tab's rows, then the load-more footer. */
    View item(int position) {
        // Passing null as convertView asks the adapter to build the row for that position. The
        // tests read texts from that view and click it directly.
        return page.mListView.getAdapter().getView(position, null, page.mListView);
    }

    String text(View view, String id) {
        return ((TextView) view.findViewById(ResourceUtil.getId(activity, id))).getText().toString();
    }

    void tap(View view, String id) {
        view.findViewById(ResourceUtil.getId(activity, id)).performClick();
    }

    int rows() {
        return page.mListView.getAdapter().getCount();
    }

    void pullDown() {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The press starts at y 0, and the move and release are at y 1000, a long downward
            // drag over the list. The tests treat it as a pull that refreshes back to page 1.
            page.mListView.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 0 : 1000, 0));
        }
    }

    String clipboard() {
        // This throws if nothing has been copied, because it reads the first item of the primary
        // clip without checks.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void giftPageShowsStatsBothTabsPagedAndGoesBackToTheGame() {
        // Twelve gifts is more than one page of ten, so the footer has a second page to load. Each
        // gift has a stock of 5.
        for (int i = 1; i <= 12; i++) {
            GiftEndpoints.addGift("礼包" + i, "钻石x" + i, "游戏内兑换", "2027-01-31", 5);
        }
        // A code for gift 3 owned by the logged-in user makes that gift show as claimed and gives
        // the code box a count of 1.
        GiftEndpoints.codes.add(Map.of("user_id", user.get("user_id"), "gift_id", "3", "code", "CODE3"));
        open();
        assertEquals("12", text(item(1), "package_count"));
        assertEquals("12", text(item(1), "new_package_count"));
        assertEquals(GiftEndpoints.appName, text(item(1), "header_title"));
        assertEquals("存号箱（1）", text(item(2), "case_number_tv"));
        // Positions 0–2 are the fixed rows and one more row sits at 3 ahead of the gifts. Then
        // come 10 gifts and the footer, so the first gift is at 4 and gift 3 at 6.
        assertEquals(3 + 1 + 10 + 1, rows());
        assertEquals("礼包1", text(item(4), "title"));
        assertEquals("已领取", text(item(6), "image_button"));

        // The last row is the footer. Clicking it loads page 2, which adds gifts 11 and 12: 4 + 11
        // puts gift 12 at position 15.
        item(rows() - 1).performClick();
        TestSupport.await(() -> rows() == 3 + 1 + 12 + 1);
        assertEquals("礼包12", text(item(15), "title"));
        // back to the game and to the gift page again: a first load of page 1, then page 2
        page.getView().findViewById(ResourceUtil.getId(activity, "back_to_game_tv")).performClick();
        // The reopened page starts again from page 1, so the count drops back to 15.
        open();
        assertEquals(3 + 1 + 10 + 1, rows());
        item(rows() - 1).performClick();
        TestSupport.await(() -> rows() == 3 + 1 + 12 + 1);
        pullDown();
        // After the pull, only the first page is left, again 15 rows.
        TestSupport.await(() -> rows() == 3 + 1 + 10 + 1);

        // On the code-box tab, the gift rows are replaced by one row per owned code, with no extra
        // row at 3. One code gives 3 + 1 + 1 rows.
        tap(item(2), "case_number_ll");
        assertEquals(3 + 1 + 1, rows());
        assertEquals("礼包3", text(item(3), "title_box"));
        assertEquals("CODE3", text(item(3), "code_box"));
        assertEquals("2027-01-31", text(item(3), "end_time_box"));

        page.getView().findViewById(ResourceUtil.getId(activity, "back_to_game_tv")).performClick();
        // The back-to-game label finishes the hosting activity rather than only leaving the
        // fragment.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadMoreStopsLoadingAndATapAgainBringsTheSamePage() {
        for (int i = 1; i <= 12; i++) {
            GiftEndpoints.addGift("礼包" + i, "钻石x" + i, "游戏内兑换", "2027-01-31", 5);
        }
        open();
        TextView footer = (TextView) item(rows() - 1);
        // An empty body makes the page-2 request fail while the first page stays on screen.
        StubServer.route("gift/getGiftList", p -> "");
        try {
            footer.performClick();
            // The footer text returning to "查看更多" shows that the loading state ended after the
            // failure.
            TestSupport.await(() -> "查看更多".equals(footer.getText().toString()));
        } finally {
            GiftEndpoints.register();
        }
        assertEquals(View.VISIBLE, page.falseimage.getVisibility());
        // The retry asks for page 2 again, not page 3. Gift 11 therefore lands right after the ten
        // first-page gifts, at 4 + 10 = 14.
        footer.performClick();
        TestSupport.await(() -> rows() == 3 + 1 + 12 + 1);
        assertEquals("礼包11", text(item(14), "title"));
    }

    @Test
    public void claimingShowsTheCodeCopiesItAndMarksTheGiftClaimed() {
        GiftEndpoints.addGift("新手礼包", "金币x1000", "游戏内兑换", "2027-01-31", 5);
        open();
        // An unclaimed gift in stock shows "领取" on its button.
        assertEquals("领取", text(item(4), "image_button"));
        tap(item(4), "image_button_ll");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code the dialog shows is the one the endpoint stored. It is the first entry because
        // the list was cleared in the setup.
        String code = GiftEndpoints.codes.get(0).get("code");
        assertEquals(code, text(dialog.getWindow().getDecorView(), "activation_code_tv"));
        assertEquals("2027-01-31", text(dialog.getWindow().getDecorView(), "endtime_tv"));
        tap(dialog.getWindow().getDecorView(), "copy_ll");
        assertEquals(code, clipboard());
        assertEquals(code + "已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // After the claim, the row reads claimed and the code box holds the new code, so the tab
        // label counts 1.
        TestSupport.await(() -> "已领取".equals(text(item(4), "image_button")) && page.boxItems.size() == 1);
        assertEquals("存号箱（1）", text(item(2), "case_number_tv"));
    }

    @Test
    public void aClaimedGiftSendsNoClaimAndAnEmptyGiftFailsWithTheServersMessage() {
        GiftEndpoints.addGift("老礼包", "金币x10", "游戏内兑换", "2027-01-31", 5);
        GiftEndpoints.addGift("抢光了", "金币x99", "游戏内兑换", "2027-01-31", 0);
        // Gift 1 is already owned, and gift 2 was added with a stock of 0.
        GiftEndpoints.codes.add(Map.of("user_id", user.get("user_id"), "gift_id", "1", "code", "OLD1"));
        open();
        tap(item(4), "image_button_ll");
        // No claim model was created, which shows that tapping an owned gift sends no claim
        // request.
        assertNull(page.mGetGiftCodeModel);

        tap(item(5), "image_button_ll");
        TestSupport.await(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        // Because the dialog record was reset, null here means the failed claim opened no code
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyFromMyCodes() {
        GiftEndpoints.addGift("月卡礼包", "月卡x1", "游戏内兑换", "2027-02-28", 5);
        GiftEndpoints.codes.add(Map.of("user_id", user.get("user_id"), "gift_id", "1", "code", "MONTH1"));
        open();
        tap(item(2), "case_number_ll");
        // In the code box, the row's button copies that row's stored code and toasts it.
        tap(item(3), "image_button_box");
        assertEquals("MONTH1", clipboard());
        assertEquals("MONTH1已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensThePackageDetail() {
        GiftEndpoints.addGift("新手礼包", "金币x1000", "登录后在邮箱领取", "2027-01-31", 5);
        open();
        item(4).performClick();
        // Robolectric records the detail launch without running it, so the test builds
        // PackageDetailPageActivity from the captured intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // giftId is the gift's id as a string. The only gift added gets "1".
        assertEquals("1", intent.getStringExtra("giftId"));
        Activity detail = Robolectric.buildActivity(PackageDetailPageActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail fields fill in after the page fetches the gift, so the test waits for the
        // title first.
        TestSupport.await(() -> text(root, "title_tv").length() > 0);
        assertEquals("新手礼包", text(root, "title_tv"));
        assertEquals("2027-01-31", text(root, "end_time_tv"));
        assertEquals("5", text(root, "count_tv"));
        assertEquals("金币x1000", text(root, "content_tv"));
        assertEquals("登录后在邮箱领取", text(root, "method_tv"));
        root.findViewById(ResourceUtil.getId(detail, "back_ll")).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aServerOutageShowsTheRetryPanelAndRetryLoads() {
        GiftEndpoints.addGift("新手礼包", "金币x1000", "游戏内兑换", "2027-01-31", 5);
        // All four gift routes return empty bodies, so both the list page and the detail page
        // fail.
        for (String route : new String[]{"getGiftBaseInfo", "getGiftList", "getUserGiftList", "getGiftDetail"}) {
            StubServer.route("gift/" + route, p -> "");
        }
        try {
            start();
            // The page makes three gift requests while loading. Waiting for exactly three lets the
            // retry panel and every request settle before the routes are restored.
            TestSupport.await(() -> page.falseimage.getVisibility() == View.VISIBLE
                    && StubServer.calls.stream().filter(c -> c.route.startsWith("gift/")).count() == 3);
            // With the detail route also failing, building the detail page shows the generic
            // network-error toast.
            Robolectric.buildActivity(PackageDetailPageActivity.class, new Intent().putExtra("giftId", "1")).setup();
            TestSupport.await(() -> "网络请求出错".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            GiftEndpoints.register();
        }
        // The routes are working again, so the retry button hides the panel at once and reloads
        // the page.
        page.getView().findViewById(ResourceUtil.getId(activity, "update_ll")).performClick();
        assertEquals(View.GONE, page.falseimage.getVisibility());
        TestSupport.await(() -> page.adapter != null && page.mListView.getVisibility() == View.VISIBLE);
        assertEquals("新手礼包", text(item(4), "title"));
    }
}
