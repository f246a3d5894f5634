/*
 * Part of the stand-in backend (see StubServer): what several areas share: user info, SMS codes,
 * binding a phone and changing the password by the old one.
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import java.util.Map;

class CoreEndpoints {

    static void register() {
        route("user/getUserInfo", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            return ok(json("username", user.get("username"), "headimg", user.getOrDefault("headimg", ""),
                    "qq", user.getOrDefault("qq", ""), "weixin", user.getOrDefault("weixin", ""),
                    "email", user.getOrDefault("email", ""), "name", user.getOrDefault("name", ""),
                    "idcard", user.getOrDefault("idcard", ""), "phone", user.getOrDefault("phone", ""),
                    "level", user.getOrDefault("level", "低")));
        });
        route("index/sms", p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            sendSms(phone);
            return ok("");
        });
        route("user/bindPhone", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            if (!smsMatches(p.get("phone"), p.get("code"))) {
                return fail("验证码错误");
            }
            user.put("phone", p.get("phone"));
            return ok("");
        });
        route("user/editPwdByOldPassword", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.get("password").equals(p.get("old_password"))) {
                return fail("原密码错误");
            }
            String password = p.getOrDefault("password", "");
            if (password.length() < 6 || !password.equals(p.get("repassword"))) {
                return fail("两次输入的新密码不一致或少于6位");
            }
            user.put("password", password);
            return ok("");
        });
    }
}
