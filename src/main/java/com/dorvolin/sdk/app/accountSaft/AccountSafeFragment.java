/*
 * Account security screen that loads the user's profile, shows it with masked contact details, and
 * runs a phone binding flow. onCreateView starts a user-info request, inflates one layout holding
 * a bound-phone section and an unbound form, and hands each clickable view to a small listener
 * class. Replies arrive in onModelSuccesses, which branches on a tag string: user info repaints
 * the labels and picks the visible section, a sent code starts CodeCountdownRunnable, and a
 * checked code reloads or reports to a BoundPhoneCallback. Those listeners read and write the
 * package-private fields below, which are the state they share.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.home_page.AccountInfoChangeCallback;
import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.UserInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.SendResultResponse;
import com.dorvolin.sdk.app.response.UserInfoResponse;
import com.dorvolin.sdk.app.response.VerifyResponse;
import com.dorvolin.sdk.app.task.AccountCheckCodeTask;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;
import com.dorvolin.sdk.app.task.AccountTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.utils.image.ImageLoaderHelper;
import com.dorvolin.sdk.callback.BoundPhoneCallback;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Implements both change callbacks with the same reload, so either one triggers a fresh user-info
 * fetch and repaint; as its own MvpView it receives the replies of every task it starts.
 */
public class AccountSafeFragment extends Fragment implements AccountChangeCallback, MvpView, AccountInfoChangeCallback {
    private View rootView;
    private LinearLayout backLayout;
    private TextView backToGameView;
    private LinearLayout unboundLayout;
    private LinearLayout payRecordLayout;
    private LinearLayout realNameLayout;
    private LinearLayout qqLayout;
    private LinearLayout wechatLayout;
    private LinearLayout emailLayout;
    private LinearLayout changePasswordLayout;
    private TextView userIdView;
    private TextView accountNumberView;
    private TextView safeLevelView;
    private TextView boundNumberView;
    private TextView qqNumberView;
    private TextView wechatNumberView;
    private TextView emailNumberView;
    private ImageView headImageView;
    /**
     * unboundScroll and boundLayout are alternatives: the user-info branch makes exactly one of
     * them visible, depending on whether the reply carries a phone.
     */
    private ScrollView unboundScroll;
    private LinearLayout boundLayout;
    /**
     * Shared loader obtained in onCreateView; used once per user-info reply to show the head
     * image.
     */
    private ImageLoaderHelper imageLoader;
    /**
     * Latest user-info task; each reload replaces it with a newly built task instead of restarting
     * the old one.
     */
    private RequestTaskApi accountTask;
    private TextView commitView;
    /**
     * Package-private so CheckCodeSubmitListener can read the typed phone and code.
     */
    EditText phoneInput;
    EditText codeInput;
    /**
     * Get-code button; CodeCountdownRunnable rewrites its text and background while the countdown
     * runs.
     */
    TextView codeButton;
    /**
     * Next value to show on the code button: set to 60 on a successful send and decremented on
     * each one-second tick until it reaches 0.
     */
    int countdown;
    /**
     * Both are created only after a "发送成功" reply, so they are null until a code has been sent;
     * onDestroy checks the handler for that reason.
     */
    Handler countdownHandler;
    Runnable countdownRunnable;
    /**
     * Hold the raw server values briefly, then the masked form (first three characters plus six
     * stars) that the QQ, wechat and email dialogs receive; null until the first user-info reply.
     */
    String qqNumber;
    String wechatNumber;
    String emailNumber;
    /**
     * Set to 1 whenever a reload starts after the first load; the initial request in onCreateView
     * leaves it at 0.
     */
    int refreshFlag = 0;
    private TextView changeView;
    AccountGetCodeTask getCodeTask;
    /**
     * Defaults to "changeBoundPhone"; only the exact value "boundPhone" sends a verified code to
     * boundPhoneCallback instead of reloading user info.
     */
    private String mode = "changeBoundPhone";
    AccountCheckCodeTask checkCodeTask;
    AccountChangeCallback parentCallback;
    /**
     * Must be non-null whenever mode is "boundPhone", because the check-code branch calls it
     * directly in that mode; only the three-argument constructor sets it.
     */
    private BoundPhoneCallback boundPhoneCallback;
    /**
     * Phone text captured by CheckCodeSubmitListener at submit time, then reported to the callback
     * and saved under "phone" after a successful check.
     */
    String phoneNumber;
    /**
     * Holds the raw bound phone from the reply, then is overwritten with the masked string shown
     * in the bound section.
     */
    private String maskedBoundPhone;
    /**
     * First and last three characters of the bound phone; reassigned only when the phone is longer
     * than three characters.
     */
    private String phonePrefix;
    private String phoneSuffix;

    /**
     * Leaves mode at its default and both callbacks null, so a verified code always takes the
     * reload path.
     */
    public AccountSafeFragment() {
        super();
    }

    /**
     * Sets only the parent callback; mode stays at its default, so the bound-phone callback is
     * never reached.
     */
    public AccountSafeFragment(AccountChangeCallback callback) {
        super();
        this.parentCallback = callback;
    }

    /**
     * Passing "boundPhone" as mode requires a non-null callback; any other mode value behaves like
     * the default.
     */
    public AccountSafeFragment(AccountChangeCallback parent, String mode, BoundPhoneCallback callback) {
        super();
        this.parentCallback = parent;
        this.mode = mode;
        this.boundPhoneCallback = callback;
    }

    /**
     * Builds a new request with the token current at call time and starts a new task; the reply
     * repaints the screen through the user-info branch of onModelSuccesses.
     */
    @Override
    public void onAccountInfoChange() {
        UserInfoRequest changeRequest = new UserInfoRequest(this.getActivity(), AppConfig.token);
        AccountTask changeTask = new AccountTask(this, changeRequest);
        this.accountTask = changeTask;
        this.accountTask.start();
        this.refreshFlag = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Same steps as onAccountInfoChange, so both callback interfaces cause an identical reload.
     */
    @Override
    public void onChange() {
        UserInfoRequest changeRequest = new UserInfoRequest(this.getActivity(), AppConfig.token);
        AccountTask changeTask = new AccountTask(this, changeRequest);
        this.accountTask = changeTask;
        this.accountTask.start();
        this.refreshFlag = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A code countdown still running stops with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.countdownHandler != null) {
            this.countdownHandler.removeCallbacks(this.countdownRunnable);
        }
    }

    /**
     * Fires the user-info request first, then inflates the layout and binds every view.
     * onModelSuccesses writes into the view fields assigned here, so the reply must arrive after
     * this method returns; otherwise that branch fails and its catch swallows the error.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity loaderActivity = this.getActivity();

        ImageLoaderHelper loaderHelper = ImageLoaderHelper.getInstance(loaderActivity);
        this.imageLoader = loaderHelper;

        Activity activity = this.getActivity();
        this.getActivity();

        String accountInfoName = "AccountInfo";
        byte privateMode = 0;

        // Opens the same "AccountInfo" preferences file, in private mode 0, that a successful code
        // check later writes the phone into; the returned object is not kept.
        activity.getSharedPreferences(accountInfoName, privateMode);

        UserInfoRequest userInfoRequest = new UserInfoRequest(activity, AppConfig.token);
        AccountTask task = new AccountTask(this, userInfoRequest);
        this.accountTask = task;

        RequestTaskApi startTask = this.accountTask;
        startTask.start();

        String layoutName = "min77_app_account_saft_unbound";
        Activity layoutActivity = this.getActivity();

        int layoutId = ResourceUtil.getLayoutId(layoutActivity, layoutName);

        // attachToRoot is false because the framework adds the returned view to container itself.
        View inflatedView = inflater.inflate(layoutId, container, false);
        this.rootView = inflatedView;

        // Every lookup below resolves a resource id from a string through ResourceUtil. A view
        // renamed in the layout but not here fails only at runtime, when the cast or listener call
        // meets the missing view.
        String qqNumberName = "qq_number";
        Activity qqNumberActivity = this.getActivity();
        int qqNumberId = ResourceUtil.getId(qqNumberActivity, qqNumberName);
        View qqNumberRoot = this.rootView;
        View qqNumberFound = qqNumberRoot.findViewById(qqNumberId);

        TextView qqNumberText = (TextView) qqNumberFound;
        this.qqNumberView = qqNumberText;

        String wechatNumberName = "wechat_number";
        Activity wechatNumberActivity = this.getActivity();
        int wechatNumberId = ResourceUtil.getId(wechatNumberActivity, wechatNumberName);

        View wechatNumberRoot = this.rootView;
        View wechatNumberFound = wechatNumberRoot.findViewById(wechatNumberId);

        TextView wechatNumberText = (TextView) wechatNumberFound;
        this.wechatNumberView = wechatNumberText;

        String emailNumberName = "email_number";
        Activity emailNumberActivity = this.getActivity();
        int emailNumberId = ResourceUtil.getId(emailNumberActivity, emailNumberName);

        View emailNumberRoot = this.rootView;
        View emailNumberFound = emailNumberRoot.findViewById(emailNumberId);

        TextView emailNumberText = (TextView) emailNumberFound;
        this.emailNumberView = emailNumberText;


        String unboundName = "account_saft_unbound_ll";
        Activity unboundActivity = this.getActivity();
        int unboundId = ResourceUtil.getId(unboundActivity, unboundName);

        View unboundRoot = this.rootView;
        View unboundFound = unboundRoot.findViewById(unboundId);

        LinearLayout unboundLinear = (LinearLayout) unboundFound;
        this.unboundLayout = unboundLinear;

        LinearLayout unboundTarget = this.unboundLayout;
        android.view.View.OnClickListener unboundListener = new UnboundRowClickListener(this);
        unboundTarget.setOnClickListener(unboundListener);

        // Back-to-game closes the whole activity; the back row further down is handled separately
        // by AccountSafeBackListener.
        String backToGameName = "back_to_game_tv";
        Activity backToGameActivity = this.getActivity();
        int backToGameId = ResourceUtil.getId(backToGameActivity, backToGameName);
        View backToGameRoot = this.rootView;
        View backToGameFound = backToGameRoot.findViewById(backToGameId);

        TextView backToGameText = (TextView) backToGameFound;
        this.backToGameView = backToGameText;

        TextView backToGameTarget = this.backToGameView;
        android.view.View.OnClickListener finishListener = new AccountSafeFinishListener(this);
        backToGameTarget.setOnClickListener(finishListener);

        String unboundScrollName = "unbound";
        Activity unboundScrollActivity = this.getActivity();
        int unboundScrollId = ResourceUtil.getId(unboundScrollActivity, unboundScrollName);
        View unboundScrollRoot = this.rootView;
        View unboundScrollFound = unboundScrollRoot.findViewById(unboundScrollId);

        ScrollView unboundScrollView = (ScrollView) unboundScrollFound;
        this.unboundScroll = unboundScrollView;

        String boundName = "bound";
        Activity boundActivity = this.getActivity();
        int boundId = ResourceUtil.getId(boundActivity, boundName);
        View boundRoot = this.rootView;
        View boundFound = boundRoot.findViewById(boundId);

        LinearLayout boundLinear = (LinearLayout) boundFound;
        this.boundLayout = boundLinear;

        String userIdName = "user_id";
        Activity userIdActivity = this.getActivity();
        int userIdId = ResourceUtil.getId(userIdActivity, userIdName);
        View userIdRoot = this.rootView;
        View userIdFound = userIdRoot.findViewById(userIdId);

        TextView userIdText = (TextView) userIdFound;
        this.userIdView = userIdText;


        String headImgName = "headimg";
        Activity headImgActivity = this.getActivity();
        int headImgId = ResourceUtil.getId(headImgActivity, headImgName);
        View headImgRoot = this.rootView;
        View headImgFound = headImgRoot.findViewById(headImgId);

        ImageView headImage = (ImageView) headImgFound;
        this.headImageView = headImage;

        // Phone and code inputs of the unbound form, read by CheckCodeSubmitListener on commit.
        String phoneName = "phoneNumber";
        Activity phoneActivity = this.getActivity();
        int phoneId = ResourceUtil.getId(phoneActivity, phoneName);
        View phoneRoot = this.rootView;
        View phoneFound = phoneRoot.findViewById(phoneId);

        EditText phoneEdit = (EditText) phoneFound;
        this.phoneInput = phoneEdit;

        String codeName = "CodeNumber";
        Activity codeActivity = this.getActivity();
        int codeId = ResourceUtil.getId(codeActivity, codeName);
        View codeRoot = this.rootView;
        View codeFound = codeRoot.findViewById(codeId);

        EditText codeEdit = (EditText) codeFound;
        this.codeInput = codeEdit;

        String accountNumberName = "account_number_tv";
        Activity accountNumberActivity = this.getActivity();
        int accountNumberId = ResourceUtil.getId(accountNumberActivity, accountNumberName);
        View accountNumberRoot = this.rootView;
        View accountNumberFound = accountNumberRoot.findViewById(accountNumberId);

        TextView accountNumberText = (TextView) accountNumberFound;
        this.accountNumberView = accountNumberText;

        String safeLevelName = "safe_level_tv";
        Activity safeLevelActivity = this.getActivity();
        int safeLevelId = ResourceUtil.getId(safeLevelActivity, safeLevelName);
        View safeLevelRoot = this.rootView;
        View safeLevelFound = safeLevelRoot.findViewById(safeLevelId);

        TextView safeLevelText = (TextView) safeLevelFound;
        this.safeLevelView = safeLevelText;

        String boundNumberName = "bound_number_tv";
        Activity boundNumberActivity = this.getActivity();
        int boundNumberId = ResourceUtil.getId(boundNumberActivity, boundNumberName);
        View boundNumberRoot = this.rootView;
        View boundNumberFound = boundNumberRoot.findViewById(boundNumberId);

        TextView boundNumberText = (TextView) boundNumberFound;
        this.boundNumberView = boundNumberText;

        String changeName = "change_tv";
        Activity changeActivity = this.getActivity();
        int changeId = ResourceUtil.getId(changeActivity, changeName);
        View changeRoot = this.rootView;
        View changeFound = changeRoot.findViewById(changeId);

        TextView changeText = (TextView) changeFound;
        this.changeView = changeText;

        TextView changeTarget = this.changeView;
        // The change link opens the change-binding flow through MainActivity's static helper.
        android.view.View.OnClickListener changeBindListener = new OpenChangeBindListener(this);
        changeTarget.setOnClickListener(changeBindListener);

        String qqLayoutName = "qq_ll";
        Activity qqLayoutActivity = this.getActivity();
        int qqLayoutId = ResourceUtil.getId(qqLayoutActivity, qqLayoutName);
        View qqLayoutRoot = this.rootView;
        View qqLayoutFound = qqLayoutRoot.findViewById(qqLayoutId);

        LinearLayout qqLinear = (LinearLayout) qqLayoutFound;
        this.qqLayout = qqLinear;

        // The QQ, wechat and email rows each open a bind dialog carrying the number held in the
        // matching field at tap time.
        LinearLayout qqTarget = this.qqLayout;
        android.view.View.OnClickListener
                qqListener = new QQBindDialogListener(this);

        qqTarget.setOnClickListener(qqListener);

        String wechatLayoutName = "wechat_ll";
        Activity wechatLayoutActivity = this.getActivity();
        int wechatLayoutId = ResourceUtil.getId(wechatLayoutActivity, wechatLayoutName);
        View wechatLayoutRoot = this.rootView;
        View wechatLayoutFound = wechatLayoutRoot.findViewById(wechatLayoutId);

        LinearLayout wechatLinear = (LinearLayout) wechatLayoutFound;
        this.wechatLayout = wechatLinear;

        LinearLayout wechatTarget = this.wechatLayout;
        android.view.View.OnClickListener
                wechatListener = new WechatBindDialogListener(this);

        wechatTarget.setOnClickListener(wechatListener);

        String emailLayoutName = "email_ll";
        Activity emailLayoutActivity = this.getActivity();
        int emailLayoutId = ResourceUtil.getId(emailLayoutActivity, emailLayoutName);
        View emailLayoutRoot = this.rootView;
        View emailLayoutFound = emailLayoutRoot.findViewById(emailLayoutId);

        LinearLayout emailLinear = (LinearLayout) emailLayoutFound;
        this.emailLayout = emailLinear;


        LinearLayout emailTarget = this.emailLayout;
        android.view.View.OnClickListener
                emailListener = new EmailBindDialogListener(this);

        emailTarget.setOnClickListener(emailListener);

        String changePasswordName = "change_password_ll";
        Activity changePasswordActivity = this.getActivity();
        int changePasswordId = ResourceUtil.getId(changePasswordActivity, changePasswordName);
        View changePasswordRoot = this.rootView;
        View changePasswordFound = changePasswordRoot.findViewById(changePasswordId);

        LinearLayout changePasswordLinear = (LinearLayout) changePasswordFound;
        this.changePasswordLayout = changePasswordLinear;

        LinearLayout changePasswordTarget = this.changePasswordLayout;
        android.view.View.OnClickListener
                changePasswordListener = new OpenChangePasswordListener(this);

        changePasswordTarget.setOnClickListener(changePasswordListener);

        // Taps on the get-code button are handled by GetCodeClickListener.
        String getCodeName = "getCode";
        Activity getCodeActivity = this.getActivity();
        int getCodeId = ResourceUtil.getId(getCodeActivity, getCodeName);
        View getCodeRoot = this.rootView;
        View getCodeFound = getCodeRoot.findViewById(getCodeId);

        TextView getCodeText = (TextView) getCodeFound;
        this.codeButton = getCodeText;

        TextView getCodeTarget = this.codeButton;
        android.view.View.OnClickListener
                getCodeListener = new GetCodeClickListener(this);

        getCodeTarget.setOnClickListener(getCodeListener);

        String backName = "back_llt";
        Activity backActivity = this.getActivity();
        int backId = ResourceUtil.getId(backActivity, backName);
        View backRoot = this.rootView;
        View backFound = backRoot.findViewById(backId);

        LinearLayout backLinear = (LinearLayout) backFound;
        this.backLayout = backLinear;

        LinearLayout backTarget = this.backLayout;

        android.view.View.OnClickListener backListener = new AccountSafeBackListener(this);
        backTarget.setOnClickListener(backListener);

        String payRecordName = "pay_record_ll";
        Activity payRecordActivity = this.getActivity();
        int payRecordId = ResourceUtil.getId(payRecordActivity, payRecordName);
        View payRecordRoot = this.rootView;
        View payRecordFound = payRecordRoot.findViewById(payRecordId);

        LinearLayout payRecordLinear = (LinearLayout) payRecordFound;
        this.payRecordLayout = payRecordLinear;

        LinearLayout payRecordTarget = this.payRecordLayout;
        android.view.View.OnClickListener
                payRecordListener = new OpenPayRecordListener(this);

        payRecordTarget.setOnClickListener(payRecordListener);

        String realNameName = "real_name_ll";
        Activity realNameActivity = this.getActivity();
        int realNameId = ResourceUtil.getId(realNameActivity, realNameName);

        View realNameRoot = this.rootView;
        View realNameFound = realNameRoot.findViewById(realNameId);

        LinearLayout realNameLinear = (LinearLayout) realNameFound;
        this.realNameLayout = realNameLinear;
        LinearLayout realNameTarget = this.realNameLayout;

        android.view.View.OnClickListener realNameListener = new OpenRealNameListener(this);

        realNameTarget.setOnClickListener(realNameListener);

        String commitName = "commit_tv";
        Activity commitActivity = this.getActivity();
        int commitId = ResourceUtil.getId(commitActivity, commitName);

        View commitRoot = this.rootView;

        View commitFound = commitRoot.findViewById(commitId);

        TextView commitText = (TextView) commitFound;
        this.commitView = commitText;

        TextView commitTarget = this.commitView;

        // Commit sends the phone and code as a BindPhoneRequest; the reply lands in the check-code
        // branch of onModelSuccesses.
        android.view.View.OnClickListener commitListener = new CheckCodeSubmitListener(this);
        commitTarget.setOnClickListener(commitListener);


        View resultView = this.rootView;
        return resultView;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void cancelTask(int i) {

    }

    /**
     * Reports false in every case, whatever the fragment's state.
     */
    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void onModelFail(Error error) {
        // Every request type gets the same failure toast, and any exception is ignored.
        try {
            Activity toastActivity = this.getActivity();

            String failText = "网络请求出错";
            Toast failToast = Toast.makeText(toastActivity, failText, Toast.LENGTH_SHORT);

            failToast.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Untagged replies are ignored here; all three request kinds are handled by the tagged method
     * below.
     */
    @Override
    public void onModelSuccess(BaseResponse response) {
        return;
    }

    /**
     * Branches on three tags: "AccountResponseData", "AccountGetCodeResponseData" and
     * "AccountCheckCodeResponseData". Each branch casts the response to its own type. Any
     * exception, including a tag paired with the wrong response type, is swallowed by the outer
     * catch, which can leave the screen partly updated.
     */
    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        try {
            String accountTag = "AccountResponseData";

            // A null tag throws here and, like every failure in this method, is swallowed by the
            // catch.
            if (tag.equals(accountTag)) {
                BaseResponse accountResponse = response;

                // The cast must match the tag; a different response type throws ClassCastException
                // and skips the rest of the update.
                UserInfoResponse userInfoResponse = (UserInfoResponse) accountResponse;
                // A non-empty phone means a bound account: show the bound section and its details,
                // else show the unbound form. getPhone(), getLevel(), getHeadImg() and the three
                // contact getters must not return null, or the update stops part way.
                if (!(userInfoResponse.getPhone().isEmpty())) {


                    this.boundLayout.setVisibility(View.VISIBLE);
                    // Only one of the two sections is visible at a time.
                    this.unboundScroll.setVisibility(View.GONE);

                    TextView accountText = this.accountNumberView;
                    StringBuilder builder = new StringBuilder();
                    builder.append("你的账号为：");
                    builder.append(userInfoResponse.getUsername());
                    String accountLine = builder.toString();
                    accountText.setText(accountLine);

                    String currentLevel = userInfoResponse.getLevel();
                    String highLevel = "高";

                    // Any level except "高" gets the extra hint text appended; exactly "高" shows
                    // the level alone.
                    if (!(currentLevel.equals(highLevel))) {
                        TextView levelText = this.safeLevelView;
                        StringBuilder builder1 = new StringBuilder();

                        builder1.append("安全级别：");
                        String level = userInfoResponse.getLevel();
                        builder1.append(level);
                        String levelHint = "（请完善你的个人资料）";
                        builder1.append(levelHint);
                        String levelLine = builder1.toString();
                        levelText.setText(levelLine);
                    } else {
                        TextView levelText = this.safeLevelView;
                        StringBuilder builder2 = new StringBuilder();

                        builder2.append("安全级别：");
                        String level = userInfoResponse.getLevel();
                        builder2.append(level);
                        String levelLine = builder2.toString();
                        levelText.setText(levelLine);
                    }

                    // Masking example: "13812345678" has length 11, which gives prefix "138",
                    // suffix "678" and the label "138*****678". With three characters or fewer,
                    // the prefix and suffix keep their earlier values.
                    this.maskedBoundPhone = userInfoResponse.getPhone();
                    int length = this.maskedBoundPhone.length();
                    if (length > 3) {
                        this.phonePrefix = this.maskedBoundPhone.substring(0, 3);
                        this.phoneSuffix = this.maskedBoundPhone.substring(length - 3, length);
                    }
                    StringBuilder builder3 = new StringBuilder();

                    builder3.append(this.phonePrefix);
                    String mask = "*****";
                    builder3.append(mask);
                    builder3.append(this.phoneSuffix);

                    this.maskedBoundPhone = builder3.toString();

                    TextView boundNumberText = this.boundNumberView;
                    StringBuilder boundBuilder = new StringBuilder();
                    boundBuilder.append("当前绑定号码：");
                    String maskedPhone = this.maskedBoundPhone;
                    boundBuilder.append(maskedPhone);
                    String boundLine = boundBuilder.toString();
                    boundNumberText.setText(boundLine);

                } else {
                    this.unboundScroll.setVisibility(View.VISIBLE);
                    this.boundLayout.setVisibility(View.GONE);
                }
                // Runs for bound and unbound accounts alike.
                TextView userIdText = this.userIdView;

                String username = userInfoResponse.getUsername();
                userIdText.setText(username);
                Activity sysInfoActivity = this.getActivity();
                this.getActivity();

                String sysInfoName = "SysInfo";
                byte privateMode = 0;

                // Head image URLs start with "bucket_url" from the "SysInfo" preferences; without
                // that key the default "" leaves only the path and query.
                SharedPreferences sysInfo = sysInfoActivity.getSharedPreferences(sysInfoName, privateMode);

                String headImg = userInfoResponse.getHeadImg();
                boolean noHeadImg = headImg.isEmpty();

                String headImageUrl;
                // A non-empty headImg path is appended to the bucket URL with a fixed processing
                // query; an empty one uses a fixed default image path with the same query.
                if (!(noHeadImg)) {
                    StringBuilder builder4 = new StringBuilder();
                    SharedPreferences headPrefs = sysInfo;

                    String bucketKey = "bucket_url";
                    String bucketDefault = "";

                    String bucketUrl = headPrefs.getString(bucketKey, bucketDefault);
                    builder4.append(bucketUrl);

                    String headImgPath = userInfoResponse.getHeadImg();
                    builder4.append(headImgPath);
                    builder4.append("?x-oss-process=image/circle,r_100");
                    headImageUrl = builder4.toString();
                } else {
                    StringBuilder builder5 = new StringBuilder();
                    SharedPreferences headPrefs = sysInfo;
                    String bucketKey = "bucket_url";
                    String bucketDefault = "";

                    String bucketUrl = headPrefs.getString(bucketKey, bucketDefault);
                    builder5.append(bucketUrl);
                    String defaultHead = "default_head_img/icon1.jpg?x-oss-process=image/circle,r_100";
                    builder5.append(defaultHead);
                    headImageUrl = builder5.toString();
                }

                ImageLoaderHelper loader = this.imageLoader;
                ImageView headImage = this.headImageView;

                loader.display(headImage, headImageUrl);
                // Raw values are read first and then replaced with masked forms, so after this
                // point the fields hold only what the labels and dialogs show.
                this.qqNumber = userInfoResponse.getQq();
                this.wechatNumber = userInfoResponse.getWeixin();
                this.emailNumber = userInfoResponse.getEmail();

                String qq = this.qqNumber;
                int qqLength = qq.length();
                // Masking example: "123456789" (length 9) becomes "123******"; values of three
                // characters or fewer, including empty, are shown unchanged.
                if (qqLength > 3) {
                    StringBuilder builder6 = new StringBuilder();
                    String qqValue = this.qqNumber;
                    int start = 0;

                    String qqStart = qqValue.substring(start, 3);
                    builder6.append(qqStart);
                    String stars = "******";
                    builder6.append(stars);
                    String maskedQq = builder6.toString();
                    this.qqNumber = maskedQq;
                }

                String wechat = this.wechatNumber;
                int wechatLength = wechat.length();
                if (wechatLength > 3) {
                    StringBuilder builder7 = new StringBuilder();
                    String wechatValue = this.wechatNumber;
                    int start = 0;
                    String wechatStart = wechatValue.substring(start, 3);
                    builder7.append(wechatStart);
                    String stars = "******";
                    builder7.append(stars);
                    String maskedWechat = builder7.toString();
                    this.wechatNumber = maskedWechat;
                }

                String email = this.emailNumber;
                int emailLength = email.length();
                if (emailLength > 3) {
                    StringBuilder builder8 = new StringBuilder();
                    String emailValue = this.emailNumber;
                    int start = 0;
                    String emailStart = emailValue.substring(start, 3);
                    builder8.append(emailStart);
                    String stars = "******";
                    builder8.append(stars);
                    String maskedEmail = builder8.toString();
                    this.emailNumber = maskedEmail;
                }

                TextView qqText = this.qqNumberView;

                String qqShown = this.qqNumber;
                qqText.setText(qqShown);

                TextView wechatText = this.wechatNumberView;

                String wechatShown = this.wechatNumber;
                wechatText.setText(wechatShown);

                TextView emailText = this.emailNumberView;

                String emailShown = this.emailNumber;
                emailText.setText(emailShown);

                return;
            }

            String getCodeTag = "AccountGetCodeResponseData";
            // Get-code result: the toast always shows the returned message, but only "发送成功" starts
            // the countdown.
            if (tag.equals(getCodeTag)) {
                BaseResponse getCodeResponse = response;
                SendResultResponse sendResult = (SendResultResponse) getCodeResponse;
                String sendMessage = sendResult.getMessage();
                String sendSuccess = "发送成功";

                if (sendMessage.equals(sendSuccess)) {
                    // 启动60秒倒计时
                    this.countdown = 60;
                    // Trace: the button shows "(60)" now and countdown becomes 59. Each tick then
                    // shows 59, 58 and so on, and the tick that shows 1 leaves countdown at 0 and
                    // resets the button, about 59 seconds after this line.
                    this.codeButton.setBackgroundColor(Color.LTGRAY);
                    TextView codeText = this.codeButton;

                    StringBuilder codeBuilder = new StringBuilder();
                    codeBuilder.append("获取验证码");
                    int shownCount = this.countdown;
                    this.countdown = shownCount - 1;
                    codeBuilder.append("(");
                    codeBuilder.append(shownCount);
                    codeBuilder.append(")");
                    String codeLine = codeBuilder.toString();

                    codeText.setText(codeLine);
                    // Handler() binds to the calling thread's looper, so this branch must run on
                    // the main thread for the ticks to update the button.
                    Handler handler = new android.os.Handler();
                    this.countdownHandler = handler;
                    // Stored in the fields before posting, because the runnable reads
                    // countdownHandler and countdownRunnable back from the fragment on every tick.
                    CodeCountdownRunnable runnable = new CodeCountdownRunnable(this);
                    this.countdownRunnable = runnable;

                    Handler postHandler = this.countdownHandler;
                    Runnable postRunnable = this.countdownRunnable;
                    postHandler.postDelayed(postRunnable, 1000);
                }

                Activity toastActivity = this.getActivity();
                String toastText = sendResult.getMessage();
                Toast sendToast = Toast.makeText(toastActivity, toastText, Toast.LENGTH_SHORT);
                sendToast.show();
                return;
            }

            // Any tag other than the three known ones ends here with no effect.
            String checkCodeTag = "AccountCheckCodeResponseData";
            boolean isCheckCode = tag.equals(checkCodeTag);
            if (!(isCheckCode)) {
                return;
            }

            BaseResponse checkCodeResponse = response;
            VerifyResponse verifyResponse = (VerifyResponse) checkCodeResponse;
            String message = verifyResponse.getMessage();
            // Default mode reloads user info after a successful check; "boundPhone" mode finishes
            // the activity and calls onSuccess, or calls onError on failure.
            String currentMode = this.mode;

            String boundPhoneMode = "boundPhone";
            if (!currentMode.equals(boundPhoneMode)) {
                String verifySuccess = "验证成功";

                boolean verified = message.equals(verifySuccess);
                if (verified) {
                    // 重新加载账号信息
                    UserInfoRequest reloadRequest = new UserInfoRequest(this.getActivity(), AppConfig.token);
                    AccountTask reloadTask = new AccountTask(this, reloadRequest);
                    this.accountTask = reloadTask;

                    // The reload uses a new task and the current token; the repaint comes back
                    // through the user-info branch.
                    this.accountTask.start();
                    this.refreshFlag = 1;
                }
            } else {
                String verifySuccess = "验证成功";

                boolean verified = message.equals(verifySuccess);
                if (verified) {
                    // finish() only asks the activity to close, so the callback and the steps
                    // below still run in this call.
                    this.getActivity().finish();
                    this.boundPhoneCallback.onSuccess(this.phoneNumber);
                } else {
                    this.boundPhoneCallback.onError();
                }
            }

            // Both modes reach this step: a failed check toasts the server message, and a success
            // stores the entered phone under "phone" in "AccountInfo" and toasts "绑定成功".
            String bindSuccess = "验证成功";
            boolean bound = message.equals(bindSuccess);
            if (!(bound)) {
                // Shows the server's own wording, so the user sees the exact failure text.
                Toast failToast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
                failToast.show();
                return;
            }
            Activity prefsActivity = this.getActivity();
            this.getActivity();

            String accountInfoName = "AccountInfo";
            byte privateMode = 0;

            SharedPreferences accountInfo = prefsActivity.getSharedPreferences(accountInfoName, privateMode);
            String phoneKey = "phone";
            // The number typed at submit time, not the masked bound phone.
            String phoneValue = this.phoneNumber;

            SharedPreferences.Editor editor = accountInfo.edit();
            editor.putString(phoneKey, phoneValue);

            // commit() writes to storage synchronously before returning.
            editor.commit();

            Activity toastActivity = this.getActivity();

            String successText = "绑定成功";
            Toast successToast = Toast.makeText(toastActivity, successText, Toast.LENGTH_SHORT);

            successToast.show();
            return;
        } catch (Exception ignored) {

        }
    }
}
