package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

import java.util.Map;

/**
 * 角色上线
 */
public class RoleOnlineRequest extends SignedRequest {

    private String channelName;
    private String appId;
    private String userId;
    private String roleId;
    private String platform;

    public RoleOnlineRequest(Context context, String channelName, String appId, String userId, String roleId, String platform) {
        super(context);
        this.channelName = channelName;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.platform = platform;
    }

    @Override
    public String getUrl() {
        return SdkConstants.ROLE_ONLINE_URL;
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("app_channel", channelName);
        map.put("app_id", appId);
        map.put("user_id", userId);
        map.put("role_id", roleId);
        map.put("platform", platform);
        return map;
    }
}
