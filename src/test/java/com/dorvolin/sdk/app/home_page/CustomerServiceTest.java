/*
 * Drives the customer-service page, which MainActivity opens with startFragmentNo "3", and
 * MyQuestionDetailPage against the service endpoints registered on StubServer. It covers choosing
 * a question type and subtype, submitting a question, listing and replying to your own questions,
 * paging through common questions, empty lists, a failed load with its retry panel, and the phone
 * and online-service links. Each test logs in on a throwaway activity and then builds a new
 * MainActivity or detail page. ServiceEndpoints holds the server's question types, questions and
 * common questions, which tests change before opening a page. Helpers read views by R ids and
 * unwrap list adapters to count data rows only.
 */
package com.dorvolin.sdk.app.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolin.sdk.R;
import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.accountSaft.MyQuestionDetailPage;
import com.dorvolin.sdk.app.customerFeedBack.CommonQuestionListItemBean;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.stub.GiftEndpoints;
import com.dorvolin.stub.ServiceEndpoints;
import com.dorvolin.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prj.chameleon.shangshi.ShangshiChannelAPI;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private Activity page;
    private String userId;

    @Before
    public void login() throws Exception {
        TestSupport.startServer();
        // Restores the service data that earlier tests changed, such as question types, questions
        // and common questions; StubServer.reset does not cover it.
        ServiceEndpoints.reset();
        // Kept so that questions added by question() belong to the logged-in account.
        userId = StubServer.addUser("alice", "secret1").get("user_id");
        TestSupport.login(new ShangshiChannelAPI(), Robolectric.buildActivity(Activity.class).setup().get(), "alice", "secret1");
    }

    /** The service page as the float menu's service icon opens it. */
    private void start() {
        page = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("startFragmentNo", "3")).setup().get();
    }

    private void open() {
        start();
        // The feedback panel appears only after the question types have loaded, so this wait
        // covers that request.
        TestSupport.await(() -> shown(R.id.customer_feedback_ll));
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
    }

    private Adapter rows(int list) {
        Adapter adapter = ((ListView) page.findViewById(list)).getAdapter();
        // A ListView with header or footer views wraps its adapter, and the wrapper's count
        // includes those views; unwrapping counts data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private JSONObject question(String type, String status) throws Exception {
        // The id is the list size plus one, so the first question added gets "1", the
        // problemUserId the detail pages are opened with.
        JSONObject q = StubServer.json("problem_user_id", "" + (ServiceEndpoints.problems.size() + 1), "user_id", userId,
                "app_id", "1001", "app_name", GiftEndpoints.appName, "question_type", type, "question_child", "", "question_content",
                "登不上", "phone", "13812345678", "qq", "", "status", status, "create_time", "2026-12-15 07:00", "reply", new JSONArray());
        ServiceEndpoints.problems.add(q);
        return q;
    }

    @Test
    public void askAQuestion() {
        open();
        assertEquals("账号问题", text(R.id.firth_chooser_tv));
        assertEquals("意见建议", text(R.id.third_chooser_tv));
        assertTrue(!shown(R.id.fourth_chooser) && !shown(R.id.fifth_chooser));
        assertEquals("请写明登录时的提示：", text(R.id.content_feedback_et));
        // Choosing the second type fills the dropdown with its first subtype.
        tap(R.id.second_chooser);
        assertEquals("充值未到账", text(R.id.dropdown_selected_tv));
        tap(R.id.dropdown_selected_tv);
        ((LinearLayout) page.findViewById(R.id.dropdown_items_ll)).getChildAt(1).performClick();
        assertEquals("请写明失败时的提示：", text(R.id.content_feedback_et));
        ((TextView) page.findViewById(R.id.content_feedback_et)).setText("充值100元失败");
        ((TextView) page.findViewById(R.id.phone_et)).setText("13812345678");
        ((TextView) page.findViewById(R.id.qq_et)).setText("12345");
        tap(R.id.commit_tv);
        // Waits both for the success toast and for the form to clear, since the clearing follows
        // the answer.
        TestSupport.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && text(R.id.phone_et).isEmpty());
        JSONObject sent = ServiceEndpoints.problems.get(0);
        // The question as stored on the server: type "2", the chosen child, then the content,
        // phone and QQ typed in.
        assertEquals("2 充值失败 充值100元失败 13812345678 12345", sent.optString("question_type") + " " + sent.optString("question_child")
                + " " + sent.optString("question_content") + " " + sent.optString("phone") + " " + sent.optString("qq"));
        // After submitting, the form goes back to the first type's prompt.
        assertEquals("请写明登录时的提示：", text(R.id.content_feedback_et));

        // the question's detail page names the same game as the service page
        String game = text(R.id.game_name_tv);
        page = Robolectric.buildActivity(MyQuestionDetailPage.class, new Intent().putExtra("problemUserId", "1")).setup().get();
        TestSupport.await(() -> text(R.id.app_name).equals(game));
    }

    @Test
    public void aTypeWithoutSubtypesShowsItsOwnPrompt() {
        // A single type with an empty child array, so the page has no subtype to offer.
        ServiceEndpoints.questionTypes = new JSONArray().put(StubServer.json("type", "3", "text", "意见建议", "prompt", "请写下您的建议：", "child", new JSONArray()));
        open();
        // Without subtypes, the dropdown area is hidden and the plain label is shown in its place.
        assertTrue(!shown(R.id.page_loading_pb) && !shown(R.id.content_feedback) && shown(R.id.content_feedback_tv));
        assertEquals("请写下您的建议：", text(R.id.content_feedback_et));
        tap(R.id.commit_tv);
        TestSupport.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ServiceEndpoints.problems.get(0).optString("question_child"));
    }

    @Test
    public void myQuestionsOpenTheirThreadAndTakeAReply() throws Exception {
        // Status "0" is shown as 处理中 and leaves the reply box open; status "2" in the next test
        // hides it.
        ServiceEndpoints.serviceReply(question("1", "0"), "请重新登录试试");
        open();
        tap(R.id.my_question_tv);
        TestSupport.await(() -> rows(R.id.lv) != null && rows(R.id.lv).getCount() == 1);
        // Builds the first row from the adapter so that the test can click it and read its fields.
        View row = rows(R.id.lv).getView(0, null, (ListView) page.findViewById(R.id.lv));
        assertEquals("账号问题", ((TextView) row.findViewById(R.id.question_type_tv)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        row.performClick();
        // The row click starts the detail page with the question's id as the problemUserId extra.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("problemUserId"));
        page = Robolectric.buildActivity(MyQuestionDetailPage.class, intent).setup().get();
        TestSupport.await(() -> text(R.id.reply).contains("请重新登录试试"));
        assertEquals("问题类型：账号问题", text(R.id.question_type));
        assertTrue(shown(R.id.review_ll));
        ((TextView) page.findViewById(R.id.reply_et)).setText("还是不行");
        tap(R.id.send_tv);
        // The reply is sent and then appears in the thread shown on the page.
        TestSupport.await(() -> text(R.id.reply).contains("还是不行"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.back_llt);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aClosedQuestionHidesTheReplyBox() throws Exception {
        ServiceEndpoints.serviceReply(question("1", "2"), "已为您处理");
        page = Robolectric.buildActivity(MyQuestionDetailPage.class, new Intent().putExtra("problemUserId", "1")).setup().get();
        TestSupport.await(() -> text(R.id.reply).contains("已为您处理"));
        assertTrue(!shown(R.id.review_ll));
    }

    @Test
    public void commonQuestionsComeInPages() {
        open();
        tap(R.id.common_question_tv);
        // The first page holds 10 rows. onLoadMore is called on the fragment directly, and the
        // second page brings the total to 12.
        TestSupport.await(() -> rows(R.id.common_question_lv) != null && rows(R.id.common_question_lv).getCount() == 10);
        assertTrue(shown(R.id.common_question_ll) && !shown(R.id.ask_question_ll));
        ((CustomerFeedbackFragment) page.getFragmentManager().findFragmentById(R.id.main_container)).onLoadMore();
        TestSupport.await(() -> rows(R.id.common_question_lv).getCount() == 12);
        // Names count from 1, so the row at index 10 is 常见问题11.
        assertEquals("常见问题11", ((CommonQuestionListItemBean) rows(R.id.common_question_lv).getItem(10)).question);
    }

    @Test
    public void emptyListsShowNoRows() {
        // No questions were added and the common list is cleared, so both lists come back empty.
        ServiceEndpoints.commonQuestions.clear();
        open();
        tap(R.id.my_question_tv);
        TestSupport.await(() -> rows(R.id.lv) != null);
        assertEquals(0, rows(R.id.lv).getCount());
        assertTrue(shown(R.id.null_my_question_list_tv));
        tap(R.id.common_question_tv);
        TestSupport.await(() -> rows(R.id.common_question_lv) != null);
        assertEquals(0, rows(R.id.common_question_lv).getCount());
    }

    @Test
    public void aListAnswerWithoutRowsShowsTheRetryPanel() throws Exception {
        open();
        // Replaces the list route with an error answer. The finally block registers the normal
        // routes again even if the wait fails, so the retry below and later tests get normal
        // answers.
        StubServer.route("problem/getProblemUserList", p -> StubServer.fail("系统繁忙"));
        try {
            tap(R.id.my_question_tv);
            TestSupport.await(() -> shown(R.id.update_ll));
        } finally {
            ServiceEndpoints.register();
        }
        // The retry panel takes the place of both the feedback panel and the loading bar.
        assertTrue(!shown(R.id.customer_feedback_ll) && !shown(R.id.page_loading_pb));
        question("1", "0");
        // Tapping the retry panel loads the list again, this time with the question added above.
        tap(R.id.update_ll);
        TestSupport.await(() -> rows(R.id.lv) != null && rows(R.id.lv).getCount() == 1);
    }

    @Test
    public void callOnlineServiceRetryAndBackToGame() {
        // The service phone number is read from the "SysInfo" preferences under getTel.
        RuntimeEnvironment.getApplication().getSharedPreferences("SysInfo", 0).edit().putString("getTel", "4001234567").commit();
        SdkConstants.setServicerUrl("https://kefu.example/chat");
        // A route that throws makes the question-type request fail, so the page opens on the retry
        // panel.
        StubServer.route("problem/getQuestionType", p -> { throw new IllegalStateException("desk down"); });
        start();
        TestSupport.await(() -> shown(R.id.update_ll));
        assertTrue(!shown(R.id.customer_feedback_ll) && !shown(R.id.page_loading_pb));
        ServiceEndpoints.register();
        tap(R.id.update_ll);
        TestSupport.await(() -> shown(R.id.customer_feedback_ll));
        assertTrue(!shown(R.id.update_ll));
        assertEquals("客服电话：4001234567", text(R.id.servicer_phone_tv));
        tap(R.id.servicer_phone_tv);
        // Tapping the phone row starts an activity for a tel: URI built from the stored number.
        assertEquals("tel:4001234567", shadowOf(page).getNextStartedActivity().getDataString());
        tap(R.id.online_servicer_tv);
        Intent online = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://kefu.example/chat", online.getAction() + " " + online.getDataString());
        tap(R.id.back_to_game_tv);
        assertTrue(page.isFinishing());
    }
}
