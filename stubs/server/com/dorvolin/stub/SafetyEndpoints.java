/*
 * Part of the stand-in backend (see StubServer): the account-safety endpoints: checking an SMS code,
 * changing the bound phone and editing the account's contacts (also its head image).
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import java.util.Arrays;
import java.util.Map;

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
        // The one editInfo endpoint serves both the safety page (qq, weixin, email) and the head image.
        route("user/editInfo", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            String type = p.getOrDefault("type", "");
            String value = p.getOrDefault("value", "");
            if (!Arrays.asList("qq", "weixin", "email", "headimg").contains(type)) {
                return fail("不支持的类型");
            }
            if (value.isEmpty()) {
                return fail("内容不能为空");
            }
            user.put(type, value);
            return ok("");
        });
    }
}
