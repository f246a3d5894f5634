/*
 * Form request with a phone and a code field, sent to CHECK_EDIT_PWD_SMS_URL. Null arguments are
 * stored as given, since HashMap accepts null values.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

public class CheckEditPwdSmsRequest extends BaseRequest {

    public CheckEditPwdSmsRequest(Context context, String phone, String code) {
        super(context);
        params.put(SdkConstants.PARAM_PHONE, phone);
        params.put(SdkConstants.PARAM_CODE, code);
    }

    @Override
    public String getUrl() {
        return SdkConstants.CHECK_EDIT_PWD_SMS_URL;
    }
}
