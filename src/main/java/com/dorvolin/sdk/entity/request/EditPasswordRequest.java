/*
 * Form request carrying phone, code and the new password under PARAM_PASSWORD, posted to
 * EDIT_PWD_URL. The same phone and code fields as CheckEditPwdSmsRequest are sent again.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;

public class EditPasswordRequest extends BaseRequest {

    public EditPasswordRequest(Context context, String phone, String code, String newPassword) {
        super(context);
        params.put(SdkConstants.PARAM_PHONE, phone);
        params.put(SdkConstants.PARAM_CODE, code);
        params.put(SdkConstants.PARAM_PASSWORD, newPassword);
    }

    @Override
    public String getUrl() {
        return SdkConstants.EDIT_PWD_URL;
    }
}
