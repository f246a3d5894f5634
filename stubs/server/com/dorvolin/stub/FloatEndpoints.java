/*
 * Part of the stand-in backend (see StubServer): the endpoints of one area of the SDK, the float
 * menu's notice check and the notice page. A user has an unread notice while their record holds
 * "notice" = "unread"; a test marks it so (or "read") itself.
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import java.util.Map;

class FloatEndpoints {

    static void register() {
        route("notice/checkUserGameNotice", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            return ok(json("type", "unread".equals(user.get("notice")) ? "yes" : "no"));
        });
        route("notice/gameNotice", p -> "<html><body><h3>游戏公告</h3><p>stand-in notice</p></body></html>");
    }
}
