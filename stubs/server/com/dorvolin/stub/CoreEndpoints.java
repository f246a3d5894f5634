/*
 * Part of the stand-in backend (see StubServer): the user info every page reads.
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
    }
}
