/*
 * Sends a RoleLevelRequest as a side effect of construction. The constructor reads the app ID from
 * the Context, pairs it with the given user ID, role ID and role level and a fixed platform, and
 * starts a RoleLevelTask with itself as the MvpView callback. Unlike the other role presenters, it
 * sends no app channel. Replies arrive through onModelSuccesses with a tag; the other callbacks do
 * nothing.
 */
package com.dorvolin.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.dorvolin.sdk.app.request.RoleLevelRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.RoleLevelResponse;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.task.RoleLevelTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.core.util.AppIdHelper;

public class RoleLevelPresenter implements MvpView {
    private String reservedValue;
    private String reservedExtra;
    private  String appId;
    private  String userId;
    private  String roleId;
    private  String roleLevel;
    private  String platform;
    private RequestTaskApi model;

    /**
     * All three string arguments are stored and passed on unchecked; each new instance sends a new
     * request.
     */
    public RoleLevelPresenter(Context context, String userId, String roleId, String roleLevel ) {
        appId = AppIdHelper.getAppId(context);
        this.userId = userId;
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        // The platform is fixed here, not taken from the caller.
        platform = "android";
        RoleLevelRequest data = new RoleLevelRequest(context,appId,this.userId,this.roleId,this.roleLevel,platform);
        model = new RoleLevelTask(this,data);
        // start runs inside the constructor, so the request is already under way before the caller
        // holds the reference.
        model.start();
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detachView() {

    }

    /**
     * Untagged results are ignored; only onModelSuccesses looks at replies.
     */
    @Override
    public void onModelSuccess(BaseResponse response) {
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        try
        {
            // Only the RoleLevelResponseData tag is handled, and the cast assumes that tag always
            // carries a RoleLevelResponse. A null tag or state, or another type, throws and is
            // caught below.
            if(tag.equals("RoleLevelResponseData"))
            {
                RoleLevelResponse data = (RoleLevelResponse)response;
                if(data.getState().equals("0"))
                {

                }

            }
        }catch (Exception e)
        {

        }

    }

    /**
     * Failures are dropped; nothing is retried or reported to the caller.
     */
    @Override
    public void onModelFail( Error error) {

    }

    /**
     * Cancellation requests are ignored.
     */
    @Override
    public void cancelTask(int requestCode) {

    }
}
