/*
 * Part of the stand-in backend (see StubServer): the account-safety endpoints: checking an SMS code
 * and changing the bound phone (binding QQ, WeChat and email is user/editInfo, in UserCentreEndpoints).
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import java.util.Map;

/**
 * Both routes need a valid token, and checkSms never removes the code, so one code passes again
 * and again.
 */
class SafetyEndpoints {

    static void register() {
        route("index/checkSms", p -> {
            if (userOf(p) == null) {
                return fail("请先登录");
            }
            return smsMatches(p.get("phone"), p.get("code")) ? ok("") : fail("验证码错误");
        });
        route("user/editBindPhone", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.get("phone").equals(p.get("old_phone"))) {
                return fail("原手机号码错误");
            }
            if (!smsMatches(p.get("phone"), p.get("code"))) {
                return fail("验证码错误");
            }
            user.put("phone", p.get("phone"));
            return ok("");
        });
    }
}
