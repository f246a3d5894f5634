/*
 * Sends a RoleOnlineRequest as a side effect of construction. The constructor reads the app
 * channel and app ID from the Context, pairs them with the given user and role IDs and a fixed
 * platform, and starts a RoleOnlineTask with itself as the MvpView callback. Replies arrive
 * through onModelSuccesses with a tag; the other callbacks do nothing, and the caller gets no
 * result back.
 */
package com.dorvolin.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.dorvolin.sdk.app.request.RoleOnlineRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.RoleOnlineResponse;
import com.dorvolin.sdk.app.task.RequestTaskApi;
import com.dorvolin.sdk.app.task.RoleOnlineTask;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.core.util.AppIdHelper;
import com.dorvolin.sdk.app.core.util.ChannelUtils;

public class RoleOnlinePresenter implements MvpView {
    private  String appChannel;
    private  String appId;
    private  String userId;
    private  String roleId;
    private  String platform;
    private RequestTaskApi model;

    /**
     * userId and roleId are stored and passed on unchecked; each new instance sends a new request.
     */
    public RoleOnlinePresenter(Context context, String userId, String roleId ) {
        appChannel = ChannelUtils.getAppChannel(context);
        appId = AppIdHelper.getAppId(context);
        this.userId = userId;
        this.roleId = roleId;
        // The platform is fixed here, not taken from the caller.
        platform = "android";
        RoleOnlineRequest data = new RoleOnlineRequest(context,appChannel,appId,this.userId,this.roleId,platform);
        model = new RoleOnlineTask(this,data);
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
            // Only the RoleOnlineResponseData tag is handled, and the cast assumes that tag always
            // carries a RoleOnlineResponse. A null tag or state, or another type, throws and is
            // caught below.
            if(tag.equals("RoleOnlineResponseData"))
            {
                RoleOnlineResponse data = (RoleOnlineResponse)response;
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
