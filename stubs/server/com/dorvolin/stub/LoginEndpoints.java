/*
 * Part of the stand-in backend (see StubServer): sign-in (login, register, guest login, password
 * reset by SMS, dynamic code) and the app requests the login dialog sends after a login.
 * An account whose record has "auth_type" "1" gets a dynamic code, printed like an SMS, at login.
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import java.util.Map;
import java.util.UUID;

class LoginEndpoints {

    static void register() {
        route("/login", p -> {
            Map<String, String> user = users.get(p.getOrDefault("username", ""));
            if (user == null || !user.get("password").equals(p.get("password"))) {
                return fail("账号或密码错误");
            }
            return login(user, "");
        });
        route("/reg", p -> {
            String name = p.getOrDefault("account", "");
            if (!name.matches("[A-Za-z0-9_]{6,20}") || p.getOrDefault("password", "").length() < 6) {
                return fail("账号或密码格式错误");
            }
            if (users.containsKey(name)) {
                return fail("账号已存在");
            }
            addUser(name, p.get("password"));
            return ok(json("token", name));
        });
        route("/guestLogin", p -> {
            String device = p.getOrDefault("device_id", "");
            if (device.isEmpty()) {
                return fail("缺少设备号");
            }
            synchronized (users) {
                for (Map<String, String> user : users.values()) {
                    if (device.equals(user.get("device_id"))) {
                        return login(user, "");
                    }
                }
            }
            String password = UUID.randomUUID().toString().substring(0, 8);
            Map<String, String> user = addUser("yk" + (100000 + users.size()), password);
            user.put("device_id", device);
            return login(user, password);
        });
        route("/sendEditPwdSms", p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            Map<String, String> user = userByPhone(phone);
            sendSms(phone);
            return ok(json("account", user == null ? "" : user.get("username")));
        });
        route("/checkEditPwdSms", p -> smsMatches(p.get("phone"), p.get("code")) ? ok("") : fail("验证码错误"));
        route("/editPwd", p -> {
            Map<String, String> user = userByPhone(p.getOrDefault("phone", ""));
            if (user == null || !smsMatches(p.get("phone"), p.get("code"))) {
                return fail("验证码错误");
            }
            if (p.getOrDefault("password", "").length() < 6) {
                return fail("密码至少6位");
            }
            user.put("password", p.get("password"));
            return ok(json("username", user.get("username")));
        });
        route("index/verifyDynamicPassword", p -> {
            Map<String, String> user = userOf(p);
            if (user == null || !p.getOrDefault("key", "").equals(user.get("dynamic_code"))) {
                return fail("动态密码错误");
            }
            user.remove("dynamic_code");
            return ok("");
        });
        route("sys/getSysInfo", p -> ok(json("bucket_url", "https://account.sdk.example/files/",
                "app_url", "https://account.sdk.example/app.html", "oss_url", "https://account.sdk.example/?ct=notice&ac=gameNotice",
                "tel", "400-000-0000")));
        route("sys/getGameInfo", p -> userOf(p) == null ? fail("请先登录")
                : ok(json("app_logo", "logo.png", "app_name", GiftEndpoints.appName)));
        route("sys/getOnlineKefuUrl", p -> ok(json("url", "https://account.sdk.example/kefu.html")));
        route("notice/getHotNewGameNoticeList", p -> userOf(p) == null
                ? json("state", 0, "msg", "请先登录", "data", json("number", "0")).toString()
                : ok(json("number", "unread".equals(userOf(p).get("notice")) ? "1" : "0")));
    }

    /** A login answer for the account: a fresh token and session code, and its dynamic code if it has one. */
    private static String login(Map<String, String> user, String password) {
        String name = user.get("username");
        String authType = user.getOrDefault("auth_type", "0");
        if ("1".equals(authType)) {
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            user.put("dynamic_code", code);
            System.out.println("stand-in dynamic code for " + name + ": " + code);
        }
        return ok(json("user_id", user.get("user_id"), "username", name, "code", newToken(name),
                "token", newToken(name), "auth_type", authType, "password", password));
    }

    private static Map<String, String> userByPhone(String phone) {
        synchronized (users) {
            for (Map<String, String> user : users.values()) {
                if (!phone.isEmpty() && phone.equals(user.get("phone"))) {
                    return user;
                }
            }
        }
        return null;
    }
}
