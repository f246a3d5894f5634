package com.dorvolin.sdk.app.request;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.AppIdHelper;
import com.dorvolin.sdk.app.core.util.ChannelUtils;
import com.dorvolin.sdk.app.core.util.DeviceUtils;

import java.util.Map;

/**
 * 带公共请求参数的请求
 * <h3>
 * 公共请求参数：
 * device_id, app_id, app_channel, system_name, system_version
 * </h3>
 */
public abstract class CommonParamsRequest extends SignedRequest {

    /**
     * Subclasses inherit the common parameters by calling super.buildParams() first.
     */
    public CommonParamsRequest(Context context) {
        super(context);
    }

    /**
     * 构建参数map
     *
     * @return 处理后的参数map
     */
    @Override
    public Map buildParams() {
        // Common keys are put after SignedRequest's keys, so they replace any same-named key set
        // there.
        Map map = super.buildParams();
        //公共
        map.put("device_id", getDeviceId());
        // A subclass overriding these protected methods changes what is sent.
        map.put("app_id", getAppId());
        map.put("app_channel", getAppChannel());
        map.put("system_name", getSystemName());
        map.put("system_version", getSystemVersion());
        return map;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    protected String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }

    /**
     * 获取应用ID
     *
     * @return 应用ID
     */
    protected String getAppId() {
        return AppIdHelper.getAppId(context);
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    protected String getAppChannel() {
        return ChannelUtils.getAppChannel(context);
    }

    /**
     * 获取操作系统名称
     *
     * @return 操作系统名称
     */
    protected String getSystemName() {
        return DeviceUtils.getSystemName();
    }

    /**
     * 获取操作系统版本号
     *
     * @return 操作系统版本号
     */
    protected String getSystemVersion() {
        return DeviceUtils.getSystemVersion();
    }

}
