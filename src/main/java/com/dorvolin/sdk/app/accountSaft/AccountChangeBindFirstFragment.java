/*
 * Runs the phone-rebinding page. ChangeBindCommitListener moves step from 1 to 2 after sending a
 * code to the old number; this fragment moves it to 3 once the old number's code checks out; the
 * commit in step 3 saves the new number. Server replies arrive in onModelSuccesses, keyed by a tag
 * and matched against exact message text: only a match changes state, and every reply's message is
 * toasted. The fragment, the get-code tap and the commit listener all share step, newPhone, the
 * task fields and countdown. Each sent code sets countdown to 60, and get-code taps are ignored
 * while it is above zero.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.home_page.AccountInfoChangeCallback;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.SmsRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Changes the bound phone in three steps on one button (ChangeBindCommitListener): the new number,
 * then the code sent to the old number, then the code sent to the new number.
 */
public class AccountChangeBindFirstFragment extends Fragment implements MvpView {
    /**
     * 1 is entering the new number, 2 is the code sent to the old number, and 3 is the code sent
     * to the new number. The value only ever moves forward.
     */
    int step = 1;
    /**
     * Copied from the input in step 1 and kept here, because the same input is reused for codes
     * afterwards.
     */
    String newPhone;
    /**
     * Read from the "AccountInfo" preferences under "phone", with an empty string when nothing is
     * saved.
     */
    String oldPhone;
    /**
     * The first three and last three characters around five asterisks, for example 13812345678
     * becomes 138*****678.
     */
    String maskedPhone;
    EditText newPhoneInput;
    TextView getCodeView;
    TextView oldNumberView;
    View customerServiceLayout;
    RequestTaskApi getCodeTask;
    RequestTaskApi checkCodeTask;
    RequestTaskApi changeBoundTask;
    /**
     * new Handler() binds to the looper of the thread that builds the fragment, so the countdown
     * ticks run on that thread.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownTicker(this);
    /**
     * Set to 60 each time a code is sent. While it is above zero, taps on the get-code view send
     * nothing.
     */
    int countdown;
    private AccountInfoChangeCallback callback;

    public AccountChangeBindFirstFragment() {
        super();
    }

    /**
     * The callback is told once the phone has changed; it may be null.
     */
    public AccountChangeBindFirstFragment(AccountInfoChangeCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * The whole string must be a 1 followed by exactly ten digits. For example, 13812345678
     * passes, while a 10-digit number or +8613812345678 fails. The argument must not be null.
     */
    static boolean isValidPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "min77_app_fragment_account_change_bind"), container, false);
        // Read again on every view creation, so the page shows the number saved by the last
        // completed change.
        this.oldPhone = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).getString("phone", "");
        this.maskedPhone = this.oldPhone.substring(0, 3) + "*****" + this.oldPhone.substring(this.oldPhone.length() - 3);
        this.oldNumberView = (TextView) rootView.findViewById(ResourceUtil.getId(getActivity(), "old_number_tv"));
        this.oldNumberView.setText("当前绑定号码：" + this.maskedPhone);
        this.newPhoneInput = (EditText) rootView.findViewById(ResourceUtil.getId(getActivity(), "new_phone_et"));
        this.getCodeView = (TextView) rootView.findViewById(ResourceUtil.getId(getActivity(), "get_code_tv"));
        this.customerServiceLayout = rootView.findViewById(ResourceUtil.getId(getActivity(), "customer_service_ll"));
        // After the countdown a tap sends the code again: to the old phone in step 2, the new one in step 3.
        this.getCodeView.setOnClickListener(v -> {
            if (this.countdown > 0) {
                return;
            }
            // Every step other than 2 sends to newPhone. The commit listener makes this view
            // visible when it leaves step 1.
            this.getCodeTask = new AccountGetCodeTask(this, new SmsRequest(getActivity(), AppConfig.token, this.step == 2 ? this.oldPhone : this.newPhone, "bind_phone"));
            this.getCodeTask.start();
        });
        // Opens SdkConstants.servicerUrl in whichever app handles ACTION_VIEW.
        this.customerServiceLayout.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SdkConstants.servicerUrl))));
        rootView.findViewById(ResourceUtil.getId(getActivity(), "commit_tv")).setOnClickListener(new ChangeBindCommitListener(this));
        rootView.findViewById(ResourceUtil.getId(getActivity(), "back_llt")).setOnClickListener(v -> getFragmentManager().beginTransaction().remove(this).commit());
        rootView.findViewById(ResourceUtil.getId(getActivity(), "back_to_game_tv")).setOnClickListener(v -> getActivity().finish());
        return rootView;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int requestCode) {
    }

    @Override
    public void onModelSuccess(BaseResponse response) {
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        String message = response.getMessage();
        // The tag names the kind of response, and the message must match exactly. Any other text
        // leaves the state as it is and is only toasted.
        if (tag.equals("AccountGetCodeResponseData") && message.equals("发送成功")) {
            this.countdown = 60;
            this.getCodeView.setBackgroundColor(Color.LTGRAY);
            // Pending ticks are removed before posting, so a resent code never leaves two
            // countdown runnables going at once.
            this.handler.removeCallbacks(this.countdownTask);
            this.handler.post(this.countdownTask);
        } else if (tag.equals("AccountCheckCodeResponseData") && message.equals("验证成功")) {
            // The old number is proven; the last step needs a code sent to the new number.
            this.step = 3;
            // step is already 3 when this request goes out, so a later get-code tap also resends
            // to newPhone.
            this.getCodeTask = new AccountGetCodeTask(this, new SmsRequest(getActivity(), AppConfig.token, this.newPhone, "bind_phone"));
            this.getCodeTask.start();
            this.newPhoneInput.setText("");
            this.oldNumberView.setText("*已向新号码：" + this.newPhone + "发送了一条验证消息");
        } else if (tag.equals("AccountChangeBoundResponseData") && message.equals("改綁成功")) {
            // commit() writes synchronously, so the new number is stored before the callback runs.
            getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit().putString("phone", this.newPhone).commit();
            if (this.callback != null) {
                this.callback.onAccountInfoChange();
            }
            // The fragment removes itself only after the preference is saved and the callback has
            // been told.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
        // Reached for every reply, so the server's message is shown whether or not it changed
        // anything.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModelFail(Error error) {
        // A failed request leaves step and all fields as they were, so the same tap can simply be
        // repeated.
        Toast.makeText(getActivity(), "网络请求出错", Toast.LENGTH_SHORT).show();
    }
}
