/*
 * Form request whose only field is the device id from DeviceUtils, posted to GUEST_LOGIN_URL.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.DeviceUtils;
import com.dorvolin.sdk.config.SdkConstants;

/**
 * A guest account is kept per device, so the request names the device.
 */
public class GuestLoginRequest extends BaseRequest {

    public GuestLoginRequest(Context context) {
        super(context);
        // Read once at construction, so the id is fixed for the life of this request.
        params.put(SdkConstants.PARAM_DEVICE_ID, DeviceUtils.getDeviceId(context));
    }

    @Override
    public String getUrl() {
        return SdkConstants.GUEST_LOGIN_URL;
    }
}
