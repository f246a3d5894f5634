/*
 * Runs a customer-feedback screen with three pages: ask a question, my questions and common
 * questions. onCreateView finds every view, gives each clickable one a numbered Click subclass
 * that leads to onViewClick, and starts the question-type request. Task answers are routed by type
 * name in onModelSuccesses. The type answer fills up to five type choosers, the subtype dropdown
 * and the prompt in the feedback box. ChildPage picks the visible page and which list the shared
 * refresh and load-more callbacks fetch, while pollUpState tells list answers whether to replace
 * or append. Submitting sends the chosen type, subtype, text, phone and qq, and a success reloads
 * the types, which resets the form.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.accountSaft.MyQuestionDetailPage;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.AddProblemUserRequest;
import com.dorvolin.sdk.app.request.ProblemCommonListRequest;
import com.dorvolin.sdk.app.request.QuestionTypeRequest;
import com.dorvolin.sdk.app.request.MyQuestionListRequest;
import com.dorvolin.sdk.app.response.AddQuestionResponse;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.CommonQuestionListResponse;
import com.dorvolin.sdk.app.response.CategoryTreeResponse;
import com.dorvolin.sdk.app.response.ProblemListResponse;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.task.AddQuestionTask;
import com.dorvolin.sdk.app.task.CommonQuestionListTask;
import com.dorvolin.sdk.app.task.CustomerQuestionTypeTask;
import com.dorvolin.sdk.app.task.MyQuestionListTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.customerFeedBack.CommonQuestionListItemBean;
import com.dorvolin.sdk.app.customerFeedBack.MyQuestionListItemBean;
import com.dorvolin.sdk.app.customerFeedBack.XCDropDownListView;
import com.dorvolin.sdk.app.customerFeedBack.secondChooserCallback;
import com.dorvolin.sdk.app.xlistview.XListView;
import com.dorvolin.sdk.app.xlistview.XListView.IXListViewListener;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the touch listener of the feedback box, the view that task results reach, the subtype
 * callback of the dropdown and the listener of both pull-to-refresh lists.
 */
public class CustomerFeedbackFragment extends Fragment implements View.OnTouchListener, MvpView, secondChooserCallback, IXListViewListener {
    private static final int REQUEST_QRCODE = 1;
    private LinearLayout account_question;
    Animation animation;
    /**
     * Created anew by each replacing my-questions answer and only notified by appending ones.
     */
    private CustomerFeedbackFragment$MyBaseAdapter myQuestionAdapter;
    LinearLayout ask_question_ll;
    TextView ask_question_tv;
    TextView back_to_game_tv;
    TextView bottom_tv;
    /**
     * Prompts of the current type's subtypes, index for index with text.
     */
    String[] childPrompt;
    TextView choose_child_que_type_tv;
    private TextView commit_tv;
    private List commonItemBeanList;
    private XListView commonQuestionXListViewListView;
    LinearLayout common_question_ll;
    private TextView common_question_online_servicer_tv;
    TextView common_question_tv;
    EditText content_feedback_et;
    TextView content_feedback_tv;
    private String[] create_time;
    private LinearLayout customer_feedback_ll;
    XCDropDownListView dropDownListViewOfCustomerFeedback;
    LinearLayout falseimage;
    private LinearLayout fifth_chooser;
    ImageView fifth_chooser_iv;
    private TextView fifth_chooser_tv;
    private LinearLayout firth_chooser;
    ImageView firth_chooser_iv;
    private TextView firth_chooser_tv;
    private LinearLayout fourth_chooser;
    ImageView fourth_chooser_iv;
    private TextView fourth_chooser_tv;
    private TextView game_name_tv;
    private List itemBeanList;
    /**
     * Labels handed to the dropdown; rebuilt whenever a type with subtypes is shown.
     */
    ArrayList listCustomerFeedback;
    RequestTaskApi mAddQuestionModel;
    private Button mButton;
    private TextView mCategoryView;
    private CustomerFeedbackFragment$CommonQuestionBaseAdapter mCommonQuestionBaseAdapter;
    CommonQuestionListTask mCommonQuestionListModel;
    private View mContentView;
    RequestTaskApi mCustomerQuestionTypeModel;
    private XListView mListView;
    private ImageView mLoadingView;
    MyQuestionListTask mMyQuestionListModel;
    private TextView mQRCodeView;
    private TextView mSearchView;
    LinearLayout my_question_ll;
    TextView my_question_tv;
    private TextView null_my_question_list_tv;
    private TextView online_servicer_tv;
    ProgressBar page_loading_pb;
    EditText phone_et;
    private String[] problem_user_id;
    /**
     * Default prompt of each type, indexed like questions; used when a type has no subtypes.
     */
    String[] prompt;
    EditText qq_et;
    private String[] question_type;
    /**
     * Type ids from the type answer. Chooser i sets questionType to questions[i], and each id is
     * the key of its display name in the questionTypeName preferences.
     */
    String[] questions;
    private LinearLayout second_chooser;
    ImageView second_chooser_iv;
    private TextView second_chooser_tv;
    private TextView servicer_phone_tv;
    private String[] status;
    private LinearLayout third_chooser;
    ImageView third_chooser_iv;
    private TextView third_chooser_tv;
    TextView top_tv;
    ImageView update_iv;
    LinearLayout update_ll;
    /**
     * One slot per chooser. Each holds the subtype JSON object strings of that type, or a single
     * "null" placeholder when the answer gave fewer than five child arrays.
     */
    String[][] ChildQuestionType = new String[5][];
    /**
     * Subtype labels of the type now shown; secondChooserClick searches this to find the matching
     * prompt.
     */
    String[] text;
    /**
     * ChildPage is the visible page (1, 2 or 3). myQuestionPage and commonQuestionPage are the last
     * page numbers requested for the two lists.
     */
    int ChildPage = 1;
    int myQuestionPage = 1;
    int commonQuestionPage = 1;
    /**
     * Counts the parsed child-type arrays of a response. The placeholder loop starts from this value.
     */
    private int parsedChildTypes = 0;
    /**
     * The type and subtype sent on submit; questionChild is empty for a type shown without a
     * dropdown.
     */
    String questionType = "";
    String questionChild = "";
    String questionContent = "";
    String phone = "";
    String qq = "";
    /**
     * At 0 a list answer replaces its list and adapter, at 1 it appends to them. onRefresh sets 0
     * and onLoadMore sets 1.
     */
    int pollUpState = 0;
    /**
     * Page size sent as a string with every list request.
     */
    String listCount = "10";
    String tel;
    /**
     * Set by each adapter's getView to the holder of the row being bound. It is a working variable
     * reused across calls and does not belong to one row.
     */
    CustomerFeedbackFragment$MyBaseAdapter$ViewHolder holder = null;
    CustomerFeedbackFragment$CommonQuestionBaseAdapter$ViewHolders holders = null;

    // True when the text is taller than the visible area, so the edit text can scroll itself
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int height = (editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom();
        // Example: text laid out 500px high in a 300px area gives 200. At scrollY 0 the check 0 <
        // 199 holds, so the box can scroll. Text only 200px high gives -100, and neither test can
        // hold at scrollY 0.
        int scrollDifference = editText.getLayout().getHeight() - height;
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * Ends the refresh and load-more indicators of both lists, whichever page asked, and sets the
     * label of the last refresh time.
     */
    private void onLoad() {
        this.mListView.stopRefresh();
        this.mListView.stopLoadMore();
        this.mListView.setRefreshTime("刚刚");
        this.commonQuestionXListViewListView.stopRefresh();
        this.commonQuestionXListViewListView.stopLoadMore();
        this.commonQuestionXListViewListView.setRefreshTime("刚刚");
    }

    /**
     * MvpView hooks with empty bodies; isViewAttached reports false.
     */
    public void attachView(View baseViewImpl) {
    }

    public void cancelTask(int code) {
    }

    public void detachView() {
    }

    public boolean isViewAttached() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type request starts before the layout is inflated; its answer fills the views found
        // below once it reaches onModelSuccesses.
        QuestionTypeRequest customerQuestionTypeRequest = new QuestionTypeRequest(getActivity().getApplicationContext(), AppConfig.token);
        this.mCustomerQuestionTypeModel = new CustomerQuestionTypeTask(this, customerQuestionTypeRequest);
        this.mCustomerQuestionTypeModel.start();
        this.animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), ResourceUtil.getAnimId(getActivity().getApplicationContext(), "img_animation"));
        this.animation.setInterpolator(new LinearInterpolator());
        this.mContentView = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "min77_app_fragment_customer_feedback_layout"), container, false);
        this.servicer_phone_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "servicer_phone_tv"));
        // The service number comes from the SysInfo preferences and is empty if none is stored;
        // the same value is dialled on tap.
        this.tel = getActivity().getApplicationContext().getSharedPreferences("SysInfo", Context.MODE_PRIVATE).getString("getTel", "");
        this.servicer_phone_tv.setText("客服电话：" + this.tel);
        this.servicer_phone_tv.setOnClickListener(new CustomerFeedbackFragment$1(this));
        this.dropDownListViewOfCustomerFeedback = (XCDropDownListView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "content_feedback"));
        this.choose_child_que_type_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "choose_child_que_type_tv"));
        this.content_feedback_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "content_feedback_tv"));
        this.game_name_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_name_tv"));
        this.firth_chooser_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "firth_chooser_tv"));
        this.second_chooser_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "second_chooser_tv"));
        this.third_chooser_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "third_chooser_tv"));
        this.fourth_chooser_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fourth_chooser_tv"));
        this.fifth_chooser_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fifth_chooser_tv"));
        this.customer_feedback_ll = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "customer_feedback_ll"));
        // The content stays hidden and the progress bar shows until an answer arrives;
        // onModelSuccesses shows the content, and onModelFail shows the retry area instead.
        this.customer_feedback_ll.setVisibility(View.GONE);
        this.falseimage = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "falseimage"));
        this.update_ll = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "update_ll"));
        this.falseimage.setVisibility(View.GONE);
        this.update_ll.setVisibility(View.GONE);
        this.page_loading_pb = (ProgressBar) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "page_loading_pb"));
        this.page_loading_pb.setVisibility(View.VISIBLE);
        this.update_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "update_iv"));
        this.update_ll.setOnClickListener(new CustomerFeedbackFragment$2(this));
        this.online_servicer_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "online_servicer_tv"));
        this.online_servicer_tv.setOnClickListener(new CustomerFeedbackFragment$3(this));
        this.common_question_online_servicer_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "common_question_online_servicer_tv"));
        this.common_question_online_servicer_tv.setOnClickListener(new CustomerFeedbackFragment$4(this));
        this.commit_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_tv"));
        this.commit_tv.setOnClickListener(new CustomerFeedbackFragment$5(this));
        this.null_my_question_list_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "null_my_question_list_tv"));
        this.mListView = (XListView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "lv"));
        // Pull-to-load is on for both lists, so reaching the end calls onLoadMore.
        this.mListView.setPullLoadEnable(true);
        // The 10dp white divider acts as a gap between cards.
        this.mListView.setDivider(new ColorDrawable(Color.WHITE));
        this.mListView.setDividerHeight(DensityUtil.dip2px(getActivity().getApplicationContext(), 10.0f));
        this.commonQuestionXListViewListView = (XListView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "common_question_lv"));
        this.commonQuestionXListViewListView.setPullLoadEnable(true);
        // The common questions get a 1dp divider, while my questions use a 10dp one.
        this.commonQuestionXListViewListView.setDivider(new ColorDrawable(-1447447));
        this.commonQuestionXListViewListView.setDividerHeight(DensityUtil.dip2px(getActivity().getApplicationContext(), 1.0f));
        this.back_to_game_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "back_to_game_tv"));
        this.back_to_game_tv.setOnClickListener(new CustomerFeedbackFragment$6(this));
        this.ask_question_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "ask_question_tv"));
        this.my_question_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "my_question_tv"));
        this.content_feedback_et = (EditText) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "content_feedback_et"));
        this.phone_et = (EditText) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "phone_et"));
        this.qq_et = (EditText) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "qq_et"));
        // The feedback box reports its touches to onTouch, which keeps a parent from taking scroll
        // gestures while the text can scroll.
        this.content_feedback_et.setOnTouchListener(this);
        this.common_question_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "common_question_tv"));
        this.top_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "top_tv"));
        this.bottom_tv = (TextView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "bottom_tv"));
        this.account_question = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "account_question"));
        this.ask_question_ll = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "ask_question_ll"));
        this.my_question_ll = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "my_question_ll"));
        this.common_question_ll = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "common_question_ll"));
        this.firth_chooser_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "firth_chooser_iv"));
        this.second_chooser_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "second_chooser_iv"));
        this.third_chooser_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "third_chooser_iv"));
        this.fourth_chooser_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fourth_chooser_iv"));
        this.fifth_chooser_iv = (ImageView) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fifth_chooser_iv"));
        this.firth_chooser = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "first_chooser"));
        this.second_chooser = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "second_chooser"));
        this.third_chooser = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "third_chooser"));
        this.fourth_chooser = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fourth_chooser"));
        this.fifth_chooser = (LinearLayout) this.mContentView.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fifth_chooser"));
        // The five choosers get listeners 7 to 11, which onViewClick turns into chooseType(0) to
        // chooseType(4).
        this.firth_chooser.setOnClickListener(new CustomerFeedbackFragment$7(this));
        this.second_chooser.setOnClickListener(new CustomerFeedbackFragment$8(this));
        this.third_chooser.setOnClickListener(new CustomerFeedbackFragment$9(this));
        this.fourth_chooser.setOnClickListener(new CustomerFeedbackFragment$10(this));
        this.fifth_chooser.setOnClickListener(new CustomerFeedbackFragment$11(this));
        // The tabs get listeners 12 to 14, which onViewClick turns into ChildPage 1 to 3.
        this.ask_question_tv.setOnClickListener(new CustomerFeedbackFragment$12(this));
        this.my_question_tv.setOnClickListener(new CustomerFeedbackFragment$13(this));
        this.common_question_tv.setOnClickListener(new CustomerFeedbackFragment$14(this));
        // Both lists report to the same onRefresh and onLoadMore, which use ChildPage to decide
        // which list to fetch.
        this.mListView.setXListViewListener(this);
        this.commonQuestionXListViewListView.setXListViewListener(this);
        return this.mContentView;
    }

    /**
     * Switches list responses to append mode and pre-increments the page counter, so
     * myQuestionPage = 1 requests page "2". The counter advances whether or not the request succeeds. On page 1 no
     * request is sent, but append mode is still set.
     */
    public void onLoadMore() {
        this.pollUpState = 1;
        if (this.ChildPage == 2) {
            MyQuestionListRequest myQuestionListRequest = new MyQuestionListRequest(getActivity().getApplicationContext(), AppConfig.token, "" + (++this.myQuestionPage), this.listCount);
            this.mMyQuestionListModel = new MyQuestionListTask(this, myQuestionListRequest);
            this.mMyQuestionListModel.start();
        } else if (this.ChildPage == 3) {
            ProblemCommonListRequest commonQuestionListRequest = new ProblemCommonListRequest(getActivity().getApplicationContext(), AppConfig.token, "" + (++this.commonQuestionPage), this.listCount);
            this.mCommonQuestionListModel = new CommonQuestionListTask(this, commonQuestionListRequest);
            this.mCommonQuestionListModel.start();
        }
    }

    /**
     * Stops the refresh spinner and swaps the content for the retry area. onModelSuccesses also
     * calls it when its handling throws.
     */
    public void onModelFail(Error error) {
        this.update_iv.clearAnimation();
        this.customer_feedback_ll.setVisibility(View.GONE);
        this.falseimage.setVisibility(View.VISIBLE);
        this.update_ll.setVisibility(View.VISIBLE);
        this.page_loading_pb.setVisibility(View.GONE);
    }

    public void onModelSuccess(BaseResponse result) {
    }

    /**
     * Results from every task arrive here and are routed by the response type name. Any exception,
     * such as from a malformed response, is handled as a failed request.
     */
    public void onModelSuccesses(BaseResponse result, String type) {
        try {
            // A type answer resets the form: the first chooser is marked, phone and qq are
            // cleared, and the first type's prompt goes into the feedback box.
            if (type.equals("CustomerQuestionTypeResponseData")) {
                this.firth_chooser_iv.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "round_select"));
                this.second_chooser_iv.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "round"));
                this.third_chooser_iv.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "round"));
                this.fourth_chooser_iv.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "round"));
                this.fifth_chooser_iv.setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "round"));
                this.phone_et.setText("");
                this.qq_et.setText("");
                CategoryTreeResponse data = (CategoryTreeResponse) result;
                this.prompt = data.getPrompts();
                this.questions = data.getTypes();
                // Saves each type id with its display name so the my-questions rows can show names
                // for ids. commit writes synchronously before the answer is used.
                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("questionTypeName", Context.MODE_PRIVATE).edit();
                for (int i = 0; i < this.questions.length; i++) {
                    editor.putString(this.questions[i], data.getTexts()[i]);
                }
                editor.commit();
                this.listCustomerFeedback = new ArrayList();
                try {
                    // The counter is reset on each answer so the placeholder loop starts after the
                    // arrays just parsed. Example: three child arrays fill slots 0 to 2, and slots
                    // 3 and 4 get "null".
                    this.parsedChildTypes = 0;
                    for (int m = 0; m < data.getChildren().length; m++) {
                        JSONArray ja = new JSONArray(data.getChildren()[m]);
                        int childCount = ja.length();
                        // The array holds five slots, so a sixth child array throws an index
                        // exception. The outer catch turns that into the failure view.
                        this.ChildQuestionType[m] = new String[childCount];
                        for (int j = 0; j < childCount; j++) {
                            this.ChildQuestionType[m][j] = ja.getString(j);
                        }
                        this.parsedChildTypes++;
                    }
                    // Remaining slots up to five get a single "null" placeholder
                    for (int n = this.parsedChildTypes; n < 5; n++) {
                        this.ChildQuestionType[n] = new String[1];
                        this.ChildQuestionType[n][0] = "null";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the length is checked, so the "null" placeholder and a type with a single
                // subtype both get the free-text label instead of the dropdown.
                if (this.ChildQuestionType[0].length == 1) {
                    this.questionChild = "";
                    this.content_feedback_tv.setText("反馈内容");
                    this.content_feedback_tv.setVisibility(View.VISIBLE);
                    this.dropDownListViewOfCustomerFeedback.setVisibility(View.GONE);
                    this.choose_child_que_type_tv.setVisibility(View.GONE);
                } else {
                    this.content_feedback_tv.setVisibility(View.GONE);
                    this.dropDownListViewOfCustomerFeedback.setVisibility(View.VISIBLE);
                    this.choose_child_que_type_tv.setVisibility(View.VISIBLE);
                    this.text = new String[this.ChildQuestionType[0].length];
                    this.childPrompt = new String[this.ChildQuestionType[0].length];
                    for (int l = 0; l < this.ChildQuestionType[0].length; l++) {
                        // Each subtype entry must be a JSON object with "text" and "prompt". A
                        // missing key throws, and the outer catch shows the failure view.
                        JSONObject jsonObj = new JSONObject(this.ChildQuestionType[0][l]);
                        this.text[l] = jsonObj.getString("text");
                        this.childPrompt[l] = jsonObj.getString("prompt");
                        this.listCustomerFeedback.add(this.text[l]);
                    }
                    // The first subtype is the default until the dropdown reports another.
                    this.questionChild = this.text[0];
                    this.dropDownListViewOfCustomerFeedback.setOnClickListenXCDropDownListView(this);
                    this.dropDownListViewOfCustomerFeedback.setItemsData(this.listCustomerFeedback);
                }
                // A type without subtypes shows its own prompt, one with subtypes its first subtype's.
                this.content_feedback_et.setText(this.ChildQuestionType[0].length == 1 ? this.prompt[0] : this.childPrompt[0]);
                // The number of type names decides how many choosers are labelled. Example: three
                // names fill the first three choosers and hide the fourth and fifth. In every case
                // the first type becomes questionType.
                if (data.getTexts().length == 1) {
                    this.questionType = data.getTypes()[0];
                    this.firth_chooser_tv.setText(data.getTexts()[0]);
                    this.second_chooser.setVisibility(View.GONE);
                    this.third_chooser.setVisibility(View.GONE);
                    this.fourth_chooser.setVisibility(View.GONE);
                    this.fifth_chooser.setVisibility(View.GONE);
                }
                if (data.getTexts().length == 2) {
                    this.questionType = data.getTypes()[0];
                    this.firth_chooser_tv.setText(data.getTexts()[0]);
                    this.second_chooser_tv.setText(data.getTexts()[1]);
                    this.third_chooser.setVisibility(View.GONE);
                    this.fourth_chooser.setVisibility(View.GONE);
                    this.fifth_chooser.setVisibility(View.GONE);
                }
                if (data.getTexts().length == 3) {
                    this.questionType = data.getTypes()[0];
                    this.firth_chooser_tv.setText(data.getTexts()[0]);
                    this.second_chooser_tv.setText(data.getTexts()[1]);
                    this.third_chooser_tv.setText(data.getTexts()[2]);
                    this.fourth_chooser.setVisibility(View.GONE);
                    this.fifth_chooser.setVisibility(View.GONE);
                }
                if (data.getTexts().length == 4) {
                    this.questionType = data.getTypes()[0];
                    this.firth_chooser_tv.setText(data.getTexts()[0]);
                    this.second_chooser_tv.setText(data.getTexts()[1]);
                    this.third_chooser_tv.setText(data.getTexts()[2]);
                    this.fourth_chooser_tv.setText(data.getTexts()[3]);
                    this.fifth_chooser.setVisibility(View.GONE);
                }
                if (data.getTexts().length == 5) {
                    this.questionType = data.getTypes()[0];
                    this.firth_chooser_tv.setText(data.getTexts()[0]);
                    this.second_chooser_tv.setText(data.getTexts()[1]);
                    this.third_chooser_tv.setText(data.getTexts()[2]);
                    this.fourth_chooser_tv.setText(data.getTexts()[3]);
                    this.fifth_chooser_tv.setText(data.getTexts()[4]);
                }
            } else if (type.equals("MyQuestionListResponseData")) {
                // The arrays are read by index k together, so the answer must give the same count
                // for ids, types, statuses and times.
                ProblemListResponse responseData = (ProblemListResponse) result;
                this.problem_user_id = responseData.getProblemUserIds();
                this.question_type = responseData.getQuestionTypes();
                this.status = responseData.getStatuses();
                this.create_time = responseData.getCreateTimes();
                int k;
                // Appending needs a list and adapter made by an earlier replacing answer. Without
                // one the add throws, and the catch shows the failure view.
                if (this.pollUpState == 1) {
                    for (k = 0; k < responseData.getQuestionTypes().length; k++) {
                        this.itemBeanList.add(new MyQuestionListItemBean(responseData.getProblemUserIds()[k], responseData.getQuestionTypes()[k], responseData.getStatuses()[k], responseData.getCreateTimes()[k]));
                    }
                    this.myQuestionAdapter.notifyDataSetChanged();
                } else {
                    this.itemBeanList = new ArrayList();
                    for (k = 0; k < responseData.getQuestionTypes().length; k++) {
                        this.itemBeanList.add(new MyQuestionListItemBean(responseData.getProblemUserIds()[k], responseData.getQuestionTypes()[k], responseData.getStatuses()[k], responseData.getCreateTimes()[k]));
                    }
                    // A new adapter is made only here, so its empty-list check runs only on
                    // replacing answers.
                    this.myQuestionAdapter = new CustomerFeedbackFragment$MyBaseAdapter(this, getActivity().getApplicationContext(), this.itemBeanList);
                    this.mListView.setAdapter(this.myQuestionAdapter);
                }
                this.my_question_ll.setVisibility(View.VISIBLE);
                onLoad();
            } else if (type.equals("CommonQuestionListResponseData")) {
                CommonQuestionListResponse commonResponse = (CommonQuestionListResponse) result;
                int j;
                if (this.pollUpState == 1) {
                    for (j = 0; j < commonResponse.getQuestions().length; j++) {
                        this.commonItemBeanList.add(new CommonQuestionListItemBean(commonResponse.getQuestions()[j], commonResponse.getAnswers()[j]));
                    }
                    this.mCommonQuestionBaseAdapter.notifyDataSetChanged();
                } else {
                    this.commonItemBeanList = new ArrayList();
                    for (j = 0; j < commonResponse.getQuestions().length; j++) {
                        this.commonItemBeanList.add(new CommonQuestionListItemBean(commonResponse.getQuestions()[j], commonResponse.getAnswers()[j]));
                    }
                    this.mCommonQuestionBaseAdapter = new CustomerFeedbackFragment$CommonQuestionBaseAdapter(this, getActivity().getApplicationContext(), this.commonItemBeanList);
                    this.commonQuestionXListViewListView.setAdapter(this.mCommonQuestionBaseAdapter);
                }
                // Stops the indicators of both lists after either list answer.
                onLoad();
            } else if (type.equals("AddQuestionResponseData")) {
                AddQuestionResponse addResponse = (AddQuestionResponse) result;
                // State "1" means the question was accepted. The type request that follows resets
                // the form through the first branch, and any other state shows the server's
                // message.
                if (addResponse.getState().equals("1")) {
                    Toast.makeText(getActivity().getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    QuestionTypeRequest customerQuestionTypeRequest = new QuestionTypeRequest(getActivity().getApplicationContext(), AppConfig.token);
                    this.mCustomerQuestionTypeModel = new CustomerQuestionTypeTask(this, customerQuestionTypeRequest);
                    this.mCustomerQuestionTypeModel.start();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), addResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // After any answer, the page shown follows ChildPage, whatever the branch set above.
            if (this.ChildPage == 1) {
                this.ask_question_ll.setVisibility(View.VISIBLE);
                this.my_question_ll.setVisibility(View.GONE);
                this.common_question_ll.setVisibility(View.GONE);
            } else if (this.ChildPage == 2) {
                this.ask_question_ll.setVisibility(View.GONE);
                this.my_question_ll.setVisibility(View.VISIBLE);
                this.common_question_ll.setVisibility(View.GONE);
            } else if (this.ChildPage == 3) {
                this.ask_question_ll.setVisibility(View.GONE);
                this.my_question_ll.setVisibility(View.GONE);
                this.common_question_ll.setVisibility(View.VISIBLE);
            }
            // The game name is read from the GameInfo preferences on every answer and is empty if
            // none is stored.
            SharedPreferences share = getActivity().getApplicationContext().getSharedPreferences("GameInfo", Context.MODE_PRIVATE);
            this.game_name_tv.setText("游戏：" + share.getString("app_name", ""));
            this.update_iv.clearAnimation();
            this.customer_feedback_ll.setVisibility(View.VISIBLE);
            this.falseimage.setVisibility(View.GONE);
            this.update_ll.setVisibility(View.GONE);
            this.page_loading_pb.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception in the handling above, such as a cast or a JSON error, ends in the
            // failure view.
            onModelFail(new Error(e));
        }
    }

    public void onRefresh() {
        // The spinner runs until onModelSuccesses or onModelFail clears it.
        this.update_iv.startAnimation(this.animation);
        if (this.ChildPage == 2) {
            // Resetting the counter and pollUpState makes the answer rebuild the list from page
            // "1", so a later load-more asks for page "2".
            this.myQuestionPage = 1;
            this.pollUpState = 0;
            MyQuestionListRequest myQuestionListRequest = new MyQuestionListRequest(getActivity().getApplicationContext(), AppConfig.token, "1", this.listCount);
            this.mMyQuestionListModel = new MyQuestionListTask(this, myQuestionListRequest);
            this.mMyQuestionListModel.start();
        } else if (this.ChildPage == 3) {
            this.commonQuestionPage = 1;
            this.pollUpState = 0;
            ProblemCommonListRequest commonQuestionListRequest = new ProblemCommonListRequest(getActivity().getApplicationContext(), AppConfig.token, "1", this.listCount);
            this.mCommonQuestionListModel = new CommonQuestionListTask(this, commonQuestionListRequest);
            this.mCommonQuestionListModel.start();
        }
        // Hides the retry area at once, even on page 1 where no request is sent.
        this.falseimage.setVisibility(View.GONE);
        this.update_ll.setVisibility(View.GONE);
    }

    public boolean onTouch(View v, MotionEvent event) {
        // When the box can scroll, the parent is told not to intercept, so a vertical drag scrolls
        // the text and not the page.
        if (v.getId() == ResourceUtil.getId(getActivity().getApplicationContext(), "content_feedback_et") && canVerticalScroll(this.content_feedback_et)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Once the finger lifts, the parent may intercept again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText handle the event itself as well.
        return false;
    }

    public void secondChooserClick(String childText) {
        this.questionChild = childText;
        // Every label is compared, so if two subtypes share a label the last one's prompt is the
        // one left in the box.
        for (int i = 0; i < this.text.length; i++) {
            if (childText.equals(this.text[i])) {
                this.content_feedback_et.setText(this.childPrompt[i]);
            }
        }
    }

    /**
     * What a tap on one of the views set up in onCreateView does; n is the number of the listener
     * class the view was given (CustomerFeedbackFragment$n below).
     */
    void onViewClick(int n) {
        // Example: the third chooser has listener 9, which reaches chooseType(2), and the
        // my-questions tab has 13, which sets ChildPage to 2.
        if (n == 1) {
            // servicer_phone_tv: dial the service phone
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.tel)));
        } else if (n == 2) {
            // update_ll: load the question types again, and the list shown
            this.page_loading_pb.setVisibility(View.VISIBLE);
            // Retry reloads the types; onRefresh reloads the list as well if page 2 or 3 is
            // showing.
            this.mCustomerQuestionTypeModel = new CustomerQuestionTypeTask(this, new QuestionTypeRequest(getActivity().getApplicationContext(), AppConfig.token));
            this.mCustomerQuestionTypeModel.start();
            onRefresh();
        } else if (n == 3 || n == 4) {
            // online_servicer_tv, common_question_online_servicer_tv: the online service page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SdkConstants.servicerUrl)));
        } else if (n == 5) {
            // commit_tv: send the question with the chosen type and subtype
            this.questionContent = this.content_feedback_et.getText().toString();
            this.phone = this.phone_et.getText().toString();
            this.qq = this.qq_et.getText().toString();
            this.mAddQuestionModel = new AddQuestionTask(this, new AddProblemUserRequest(getActivity().getApplicationContext(), AppConfig.token, this.questionType, this.questionChild, this.questionContent, this.phone, this.qq));
            this.mAddQuestionModel.start();
        } else if (n == 6) {
            // back_to_game_tv
            getActivity().finish();
        } else if (n <= 11) {
            // first_chooser ... fifth_chooser
            chooseType(n - 7);
        } else {
            // the tabs ask_question_tv, my_question_tv, common_question_tv: show that page; the
            // two lists load their first page
            this.ChildPage = n - 11;
            this.ask_question_ll.setVisibility(this.ChildPage == 1 ? View.VISIBLE : View.GONE);
            this.my_question_ll.setVisibility(this.ChildPage == 2 ? View.VISIBLE : View.GONE);
            this.common_question_ll.setVisibility(this.ChildPage == 3 ? View.VISIBLE : View.GONE);
            this.ask_question_tv.setTextColor(this.ChildPage == 1 ? 0xff3ea6ff : 0xff8b8b8b);
            this.my_question_tv.setTextColor(this.ChildPage == 2 ? 0xff3ea6ff : 0xff8b8b8b);
            this.common_question_tv.setTextColor(this.ChildPage == 3 ? 0xff3ea6ff : 0xff8b8b8b);
            // Switching to a list page always loads its first page and replaces what was shown;
            // the ask page needs no request.
            if (this.ChildPage != 1) {
                onRefresh();
            }
        }
    }

    /**
     * Chooser i picks question type i: it is marked, and its subtypes fill the dropdown, or, with
     * none, the free-text label shows; the feedback box gets the matching prompt.
     */
    void chooseType(int i) {
        // Marks only chooser i; the other four get the plain mark.
        ImageView[] marks = {this.firth_chooser_iv, this.second_chooser_iv, this.third_chooser_iv, this.fourth_chooser_iv, this.fifth_chooser_iv};
        for (int k = 0; k < marks.length; k++) {
            marks[k].setBackgroundResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), k == i ? "round_select" : "round"));
        }
        // Indexes questions, prompt and ChildQuestionType with the same i, so all three follow the
        // chooser order of the type answer.
        this.questionType = this.questions[i];
        // As in onModelSuccesses, a single-entry array counts as no subtypes.
        boolean single = this.ChildQuestionType[i].length == 1;
        this.content_feedback_tv.setVisibility(single ? View.VISIBLE : View.GONE);
        this.dropDownListViewOfCustomerFeedback.setVisibility(single ? View.GONE : View.VISIBLE);
        this.choose_child_que_type_tv.setVisibility(single ? View.GONE : View.VISIBLE);
        if (single) {
            this.questionChild = "";
            this.content_feedback_et.setText(this.prompt[i]);
            return;
        }
        // The label, prompt and dropdown lists are rebuilt for this type, so secondChooserClick
        // only matches its subtypes.
        this.text = new String[this.ChildQuestionType[i].length];
        this.childPrompt = new String[this.ChildQuestionType[i].length];
        this.listCustomerFeedback = new ArrayList();
        try {
            for (int l = 0; l < this.ChildQuestionType[i].length; l++) {
                JSONObject jsonObj = new JSONObject(this.ChildQuestionType[i][l]);
                this.text[l] = jsonObj.getString("text");
                this.childPrompt[l] = jsonObj.getString("prompt");
                this.listCustomerFeedback.add(this.text[l]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first subtype is chosen by default and its prompt is shown until the dropdown
        // reports a choice.
        this.questionChild = this.text[0];
        this.dropDownListViewOfCustomerFeedback.setOnClickListenXCDropDownListView(this);
        this.dropDownListViewOfCustomerFeedback.setItemsData(this.listCustomerFeedback);
        this.content_feedback_et.setText(this.childPrompt[0]);
    }

    /**
     * The click listener classes onCreateView names; each hands its number to onViewClick.
     */
    static class Click implements View.OnClickListener {
        /**
         * Each instance stores one fragment and one number, fixed by its subclass, and passes that
         * number to onViewClick on every tap.
         */
        final CustomerFeedbackFragment fragment;
        final int n;

        Click(CustomerFeedbackFragment fragment, int n) {
            this.fragment = fragment;
            this.n = n;
        }

        public void onClick(View v) {
            this.fragment.onViewClick(this.n);
        }
    }

    /**
     * Each subclass only fixes its number; the number decides the branch in onViewClick.
     */
    static class CustomerFeedbackFragment$1 extends Click { CustomerFeedbackFragment$1(CustomerFeedbackFragment f) { super(f, 1); } }
    static class CustomerFeedbackFragment$2 extends Click { CustomerFeedbackFragment$2(CustomerFeedbackFragment f) { super(f, 2); } }
    static class CustomerFeedbackFragment$3 extends Click { CustomerFeedbackFragment$3(CustomerFeedbackFragment f) { super(f, 3); } }
    static class CustomerFeedbackFragment$4 extends Click { CustomerFeedbackFragment$4(CustomerFeedbackFragment f) { super(f, 4); } }
    static class CustomerFeedbackFragment$5 extends Click { CustomerFeedbackFragment$5(CustomerFeedbackFragment f) { super(f, 5); } }
    static class CustomerFeedbackFragment$6 extends Click { CustomerFeedbackFragment$6(CustomerFeedbackFragment f) { super(f, 6); } }
    static class CustomerFeedbackFragment$7 extends Click { CustomerFeedbackFragment$7(CustomerFeedbackFragment f) { super(f, 7); } }
    static class CustomerFeedbackFragment$8 extends Click { CustomerFeedbackFragment$8(CustomerFeedbackFragment f) { super(f, 8); } }
    static class CustomerFeedbackFragment$9 extends Click { CustomerFeedbackFragment$9(CustomerFeedbackFragment f) { super(f, 9); } }
    static class CustomerFeedbackFragment$10 extends Click { CustomerFeedbackFragment$10(CustomerFeedbackFragment f) { super(f, 10); } }
    static class CustomerFeedbackFragment$11 extends Click { CustomerFeedbackFragment$11(CustomerFeedbackFragment f) { super(f, 11); } }
    static class CustomerFeedbackFragment$12 extends Click { CustomerFeedbackFragment$12(CustomerFeedbackFragment f) { super(f, 12); } }
    static class CustomerFeedbackFragment$13 extends Click { CustomerFeedbackFragment$13(CustomerFeedbackFragment f) { super(f, 13); } }
    static class CustomerFeedbackFragment$14 extends Click { CustomerFeedbackFragment$14(CustomerFeedbackFragment f) { super(f, 14); } }

    /**
     * What the two list adapters share: the list they show and the inflater of their rows.
     */
    abstract static class ListAdapter extends BaseAdapter {
        /**
         * The list is kept by reference, so rows the fragment appends to its own list appear after
         * notifyDataSetChanged without a new adapter.
         */
        final CustomerFeedbackFragment fragment;
        final Context context;
        private List mList;
        LayoutInflater mInflater;

        ListAdapter(CustomerFeedbackFragment fragment, Context context, List list) {
            this.fragment = fragment;
            this.context = context;
            this.mList = list;
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.mList.size();
        }

        public Object getItem(int position) {
            return this.mList.get(position);
        }

        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable when the list is replaced.
            return position;
        }
    }

    /**
     * My questions: type name, state and time of each. A page-1 answer without rows shows
     * null_my_question_list_tv instead.
     */
    static class CustomerFeedbackFragment$MyBaseAdapter extends ListAdapter {
        CustomerFeedbackFragment$MyBaseAdapter(CustomerFeedbackFragment fragment, Context context, List list) {
            super(fragment, context, list);
            // Runs once per adapter, so the empty text reflects only the first page this adapter
            // was built with.
            fragment.null_my_question_list_tv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when none is recycled; a recycled one gets its
            // holder back from its tag.
            if (convertView == null) {
                this.fragment.holder = this.fragment.new CustomerFeedbackFragment$MyBaseAdapter$ViewHolder();
                convertView = this.mInflater.inflate(ResourceUtil.getLayoutId(this.context, "min77_app_item_my_question"), null);
                this.fragment.holder.type = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "question_type_tv"));
                this.fragment.holder.status = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "status_tv"));
                this.fragment.holder.time = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "create_time_tv"));
                convertView.setTag(this.fragment.holder);
                // The holder is also the row's click listener, so a tap uses whatever
                // problemUserId was last bound to that view.
                convertView.setOnClickListener(this.fragment.holder);
            } else {
                this.fragment.holder = (CustomerFeedbackFragment$MyBaseAdapter$ViewHolder) convertView.getTag();
            }
            MyQuestionListItemBean bean = (MyQuestionListItemBean) getItem(position);
            // Rebinding overwrites the id, so a recycled row opens the question it now shows.
            this.fragment.holder.problemUserId = bean.problem_user_id;
            // The type's name as the question-type answer stored it
            this.fragment.holder.type.setText(this.context.getSharedPreferences("questionTypeName", Context.MODE_PRIVATE).getString(bean.question_type, ""));
            // Status "2" gets the closed label; any other value gets the in-progress label.
            this.fragment.holder.status.setText(bean.status.equals("2") ? "已关闭" : "处理中");
            this.fragment.holder.time.setText(bean.create_time);
            return convertView;
        }
    }

    /**
     * One row of my questions; a tap opens the question's detail page.
     */
    class CustomerFeedbackFragment$MyBaseAdapter$ViewHolder implements View.OnClickListener {
        TextView type;
        TextView status;
        TextView time;
        String problemUserId;

        public void onClick(View v) {
            // Inner rather than static so it can use the fragment's activity; the detail page gets
            // the id under the key "problemUserId".
            Intent intent = new Intent(getActivity(), MyQuestionDetailPage.class);
            intent.putExtra("problemUserId", this.problemUserId);
            startActivity(intent);
        }
    }

    /**
     * Common questions, each with its answer.
     */
    static class CustomerFeedbackFragment$CommonQuestionBaseAdapter extends ListAdapter {
        CustomerFeedbackFragment$CommonQuestionBaseAdapter(CustomerFeedbackFragment fragment, Context context, List list) {
            super(fragment, context, list);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The same recycling pattern as the my-questions rows, but these rows take no
                // taps.
                this.fragment.holders = new CustomerFeedbackFragment$CommonQuestionBaseAdapter$ViewHolders();
                convertView = this.mInflater.inflate(ResourceUtil.getLayoutId(this.context, "min77_app_item_common_question"), null);
                this.fragment.holders.question = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "question_tv"));
                this.fragment.holders.answer = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "answer_tv"));
                convertView.setTag(this.fragment.holders);
            } else {
                this.fragment.holders = (CustomerFeedbackFragment$CommonQuestionBaseAdapter$ViewHolders) convertView.getTag();
            }
            CommonQuestionListItemBean bean = (CommonQuestionListItemBean) getItem(position);
            // Each row prefixes the question and the answer with a fixed label.
            this.fragment.holders.question.setText("问：" + bean.question);
            this.fragment.holders.answer.setText("答：" + bean.answer);
            return convertView;
        }
    }

    /**
     * Holds the two text views of a common-question row, kept in the row view's tag.
     */
    static class CustomerFeedbackFragment$CommonQuestionBaseAdapter$ViewHolders {
        TextView question;
        TextView answer;
    }
}
