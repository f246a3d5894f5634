/*
 * Reports a created game role to the createRole endpoint. The constructors store the channel name,
 * app ID, user ID, role ID, platform and two extras, and buildParams puts all of them, extras
 * included, onto the parent's map.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import java.util.Map;

/**
 * 创建角色
 */
public class CreateRoleRequest extends SignedRequest {

    private String channelName;
    private String appId;
    private String userId;
    private String roleId;
    private String extraOne;
    private String extraTwo;
    private String platform;

    /**
     * This constructor leaves extraOne and extraTwo null, so neither is sent.
     */
    public CreateRoleRequest(Context context, String channelName, String appId, String userId, String roleId, String platform) {
        super(context);
        this.channelName = channelName;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.platform = platform;
    }

    public CreateRoleRequest(Context context, String channelName, String appId, String userId, String roleId, String extraOne, String extraTwo, String platform) {
        super(context);
        this.channelName = channelName;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.platform = platform;
    }

    @Override
    public String getUrl() {
        return "https://account.sdk.example/?ct=index&ac=createRole";
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        // The channel and app ID come from the caller, not from the context lookups in
        // CommonParamsRequest. Because they are put after super.buildParams(), they replace any
        // app_channel or app_id already in the parent map.
        map.put("app_channel", channelName);
        map.put("app_id", appId);
        map.put("user_id", userId);
        map.put("role_id", roleId);
        // These two puts run on every request, including requests built with the shorter
        // constructor.
        map.put("extra_one", extraOne);
        map.put("extra_two", extraTwo);
        map.put("platform", platform);

        return map;
    }
}
