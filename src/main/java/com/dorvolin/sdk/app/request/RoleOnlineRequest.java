/*
 * Reuses CreateRoleRequest's constructor and parameters unchanged; only the target,
 * SdkConstants.ROLE_ONLINE_URL, differs, so both requests stay in step.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

/**
 * 角色上线: the same keys as the role creation, sent to the role-online URL.
 */
public class RoleOnlineRequest extends CreateRoleRequest {

    public RoleOnlineRequest(Context context, String channelName, String appId, String userId, String roleId, String platform) {
        super(context, channelName, appId, userId, roleId, platform);
    }

    @Override
    public String getUrl() {
        return SdkConstants.ROLE_ONLINE_URL;
    }
}
