/*
 * Part of the stand-in backend (see StubServer): the endpoints of one area of the SDK: the user
 * centre (edit user info, real-name certification, customer-service QQ check, pay records).
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Edits to the token's account, idcard checks and QQ checks all happen in memory. getPayList pages
 * the account's paid orders newest first by numeric pay_time, with page defaulting to 1 and
 * page_size to 10.
 */
public class UserCentreEndpoints {

    /** The customer-service QQ numbers this backend knows. */
    static final Set<String> KEFU_QQ = Set.of("800012345", "800067890");

    public static void register() {
        route("user/editInfo", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            String type = p.getOrDefault("type", "");
            String value = p.getOrDefault("value", "");
            if (type.equals("headimg") ? !value.matches("default_head_img/icon[1-9]\\.jpg")
                    : !Set.of("qq", "weixin", "email").contains(type) || value.isEmpty()) {
                return fail("参数错误");
            }
            user.put(type, value);
            return ok("");
        });
        route("user/verifyIdcard", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.getOrDefault("idcard", "").isEmpty()) {
                return fail("已实名认证");
            }
            String name = p.getOrDefault("name", "");
            String idcard = p.getOrDefault("idcard", "");
            if (name.length() < 2 || !idcard.matches("\\d{17}[\\dXx]")) {
                return fail("姓名或身份证号码格式错误");
            }
            user.put("name", name);
            user.put("idcard", idcard);
            return ok("");
        });
        route("sys/verifyQQKefu", p -> KEFU_QQ.contains(p.getOrDefault("qq", "")) ? ok("") : fail("不是官方客服QQ"));
        route("user/getPayList", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            List<Map<String, String>> paid = new ArrayList<>();
            synchronized (orders) {
                for (Map<String, String> order : orders) {
                    if (user.get("user_id").equals(order.get("user_id")) && "paid".equals(order.get("state"))) {
                        paid.add(order);
                    }
                }
            }
            paid.sort((a, b) -> Long.compare(Long.parseLong(b.get("pay_time")), Long.parseLong(a.get("pay_time"))));
            int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
            int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
            JSONArray data = new JSONArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, paid.size()); i++) {
                Map<String, String> order = paid.get(i);
                data.put(json("pay_time", order.get("pay_time"), "server", order.get("server"),
                        "money", order.get("money"), "app_name", order.get("app_name")));
            }
            return ok(data);
        });
    }
}
