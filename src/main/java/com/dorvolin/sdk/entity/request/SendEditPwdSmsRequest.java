/*
 * Form request with only the phone field, posted to SEND_EDIT_PWD_SMS_URL. The phone is stored
 * exactly as passed.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

public class SendEditPwdSmsRequest extends BaseRequest {

    public SendEditPwdSmsRequest(Context context, String phone) {
        super(context);
        params.put(SdkConstants.PARAM_PHONE, phone);
    }

    @Override
    public String getUrl() {
        return SdkConstants.SEND_EDIT_PWD_SMS_URL;
    }
}
