/*
 * Screen where the user types a QQ number and submits it for verification through
 * QQCertCommitListener. It inflates its layout by resource name and attaches four listeners:
 * finish the activity, remove only this fragment, an empty row handler, and commit. The reply
 * arrives in onModelSuccess, which casts it to QqVerifyResponse and shows its message in a
 * VerifyResultDialogBuilder dialog whose two buttons only dismiss. A network failure shows a short
 * fixed toast instead.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.dialog.VerifyResultDialogBuilder;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.QqVerifyResponse;
import com.dorvolin.sdk.app.task.VerifyQqKefuTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.util.ResourceUtil;

public class QQCertificationFragment extends Fragment implements MvpView {
    private View rootView;
    private LinearLayout backLayout;
    private TextView backToGameView;
    private LinearLayout certificationLayout;
    /**
     * Package-private so QQCertCommitListener can read the typed number at tap time.
     */
    EditText qqNumberInput;
    private TextView commitView;
    /**
     * Latest verification task, replaced on every commit tap.
     */
    VerifyQqKefuTask qqCheckTask;

    public QQCertificationFragment() {
        super();
    }

    /**
     * Each view is found by a resource name resolved through ResourceUtil, so a name missing from
     * the layout fails only at runtime, on the cast or the listener call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String layoutName = "min77_app_fragment_qq_certification";
        Activity layoutActivity = this.getActivity();

        int layoutId = ResourceUtil.getLayoutId(layoutActivity, layoutName);
        ViewGroup parent = container;
        // attachToRoot is false because the framework adds the returned view to container itself.
        View inflatedView = inflater.inflate(layoutId, parent, false);

        this.rootView = inflatedView;
        String backToGameName = "back_to_game_tv";
        Activity backToGameActivity = this.getActivity();
        int backToGameId = ResourceUtil.getId(backToGameActivity, backToGameName);

        View backToGameRoot = this.rootView;
        View backToGameFound = backToGameRoot.findViewById(backToGameId);

        TextView backToGameText = (TextView) backToGameFound;
        this.backToGameView = backToGameText;


        TextView backToGameTarget = this.backToGameView;
        // Back-to-game finishes the whole activity, while the back row below removes only this
        // fragment.
        android.view.View.OnClickListener
                finishListener = new QQCertFinishListener(this);

        backToGameTarget.setOnClickListener(finishListener);

        String qqNumberName = "qq_number_et";
        Activity qqNumberActivity = this.getActivity();
        int qqNumberId = ResourceUtil.getId(qqNumberActivity, qqNumberName);

        View qqNumberRoot = this.rootView;
        View qqNumberFound = qqNumberRoot.findViewById(qqNumberId);

        EditText qqNumberEdit = (EditText) qqNumberFound;
        this.qqNumberInput = qqNumberEdit;


        String backName = "back_llt";
        Activity backActivity = this.getActivity();
        int backId = ResourceUtil.getId(backActivity, backName);

        View backRoot = this.rootView;
        View backFound = backRoot.findViewById(backId);

        LinearLayout backLinear = (LinearLayout) backFound;
        this.backLayout = backLinear;

        LinearLayout backTarget = this.backLayout;
        // Removes just this fragment through a FragmentManager transaction and leaves the activity
        // open.
        android.view.View.OnClickListener
                removeListener = new RemoveQQCertFragmentListener(this);

        backTarget.setOnClickListener(removeListener);

        String certificationName = "account_certification_ll";
        Activity certificationActivity = this.getActivity();
        int certificationId = ResourceUtil.getId(certificationActivity, certificationName);

        View certificationRoot = this.rootView;
        View certificationFound = certificationRoot.findViewById(certificationId);

        LinearLayout certificationLinear = (LinearLayout) certificationFound;
        this.certificationLayout = certificationLinear;


        LinearLayout certificationTarget = this.certificationLayout;
        android.view.View.OnClickListener
                emptyListener = new EmptyQQCertClickListener(this);

        certificationTarget.setOnClickListener(emptyListener);

        String commitName = "commit_tv";
        Activity commitActivity = this.getActivity();
        int commitId = ResourceUtil.getId(commitActivity, commitName);

        View commitRoot = this.rootView;
        View commitFound = commitRoot.findViewById(commitId);

        TextView commitText = (TextView) commitFound;
        this.commitView = commitText;

        TextView commitTarget = this.commitView;
        // Commit reads qqNumberInput when tapped and starts a new verification task each time.
        android.view.View.OnClickListener
                commitListener = new QQCertCommitListener(this);

        commitTarget.setOnClickListener(commitListener);


        View resultView = this.rootView;
        return resultView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public void cancelTask(int i) {
    }

    @Override
    public void detachView() {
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
        // Any exception while showing the toast is ignored.
        try {
            Activity toastActivity = this.getActivity();

            String failText = "网络请求出错";
            Toast failToast = Toast.makeText(toastActivity, failText, Toast.LENGTH_SHORT);

            failToast.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Tagged replies are ignored; this screen handles its reply in the untagged onModelSuccess
     * below.
     */
    @Override
    public void onModelSuccesses(BaseResponse response, String s) {
    }

    /**
     * The reply is cast to QqVerifyResponse; a different response type throws ClassCastException,
     * which the catch logs in place of showing a dialog.
     */
    @Override
    public void onModelSuccess(BaseResponse response) {
        try {
            BaseResponse baseResponse = response;
            QqVerifyResponse verifyResponse = (QqVerifyResponse) baseResponse;

            VerifyResultDialogBuilder
                    verifyDialogBuilder = new VerifyResultDialogBuilder(this.getActivity());

            // Fixed message text; the verification outcome itself is passed separately through
            // setVerifyResult.
            String message = "这个就是自定义的提示框";
            verifyDialogBuilder.setMessage(message);

            String title = "客服QQ校验结果";
            verifyDialogBuilder.setTitle(title);

            String result = verifyResponse.getMessage();
            // The result text from the response is handed to the dialog as the verification
            // result.
            verifyDialogBuilder.setVerifyResult(result);

            String confirmText = "确定";
            android.content.DialogInterface.OnClickListener
                    confirmListener = new ConfirmDialogListener(this);

            // Both buttons only dismiss the dialog, so neither changes the screen or starts
            // another request.
            verifyDialogBuilder.setPositiveButton(confirmText, confirmListener);

            String cancelText = "取消";
            android.content.DialogInterface.OnClickListener
                    cancelListener = new CancelDialogListener(this);

            verifyDialogBuilder.setNegativeButton(cancelText, cancelListener);

            Activity dialogActivity = this.getActivity();
            verifyDialogBuilder.create(dialogActivity).show();
        } catch (Exception e) {
            // Only a fixed tag string is logged; the exception itself is not passed on.
            Logger.logError("AccountQQCertificationFragment");
        }
    }
}
