/*
 * Reports a role's new level with app, user, role and platform ids, posted to
 * SdkConstants.ROLE_LEVEL_URL rather than to a URL built here. Unlike the account requests it
 * carries no token, and every value is a string passed through unchanged.
 */
package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

import java.util.Map;

/**
 * 角色升级
 */
public class RoleLevelRequest extends SignedRequest {

    private String appId;
    private String userId;
    private String roleId;
    private String roleLevel;
    private String platform;

    public RoleLevelRequest(Context context, String appId, String userId, String roleId, String roleLevel, String platform) {
        super(context);
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.platform = platform;
    }

    @Override
    public String getUrl() {
        return SdkConstants.ROLE_LEVEL_URL;
    }

    @Override
    public Map buildParams() {
        Map map = super.buildParams();
        map.put("app_id", appId);
        map.put("user_id", userId);
        map.put("role_id", roleId);
        // The level is a string, so its format is whatever the caller passes.
        map.put("role_level", roleLevel);
        map.put("platform", platform);
        return map;
    }
}
