/*
 * Part of the stand-in backend (see StubServer): stands in for the role-report endpoints (role
 * created, online, level up) and for the billing server: pay channels, order, order page, order
 * state. Orders stay unpaid: only a test's own call marks one "paid".
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class PayEndpoints {

    static void register() {
        for (String report : new String[] {"createRole", "roleOnline", "roleLevel"}) {
            route("index/" + report, p -> {
                Map<String, String> record = new HashMap<>();
                record.put("report", report);
                record.put("role_id", p.get("role_id"));
                record.put("user_id", p.get("user_id"));
                record.put("role_level", p.getOrDefault("role_level", ""));
                System.out.println("stand-in role report: " + record);
                if (p.get("role_id") == null || p.get("user_id") == null) {
                    return fail("缺少角色或用户");
                }
                roleReports.add(record);
                return ok("");
            });
        }
        route("pay/getPayChannel", p -> userOf(p) == null ? fail("请先登录") : ok(new JSONArray().put(json("name", "支付宝",
                "icon", "", "icon_image", "", "pay_type", "alipay", "sub_pay_type", "alipay"))));
        route("pay/order", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, String> order = new HashMap<>(p);
            order.put("order_sn", System.currentTimeMillis() + "" + orders.size());
            order.put("user_id", user.get("user_id"));
            order.put("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("state", "unpaid");
            order.keySet().removeAll(Arrays.asList("token", "ct", "ac"));
            orders.add(order);
            String url = "https://pay.gamesdk.example/?ct=pay&ac=page&order_sn=" + order.get("order_sn");
            return ok(json("pay_type", p.get("pay_type"), "sub_pay_type", p.get("sub_pay_type"),
                    "order_sn", order.get("order_sn"), "html", page(order), "url", url, "params", ""));
        });
        route("pay/page", p -> {
            Map<String, String> order = order(p.get("order_sn"));
            return order == null ? fail("订单不存在") : page(order);
        });
        route("pay/query", p -> {
            Map<String, String> order = order(p.get("order_sn"));
            if (order == null) {
                return fail("订单不存在");
            }
            // 9000 is the SDK's pay success code (SdkConstants.PAY_SUCCESS_CODE).
            return "paid".equals(order.get("state")) ? json("state", 9000, "msg", "支付成功", "data", "").toString()
                    : fail("订单未支付");
        });
    }

    private static Map<String, String> order(String orderSn) {
        synchronized (orders) {
            for (Map<String, String> order : orders) {
                if (order.get("order_sn").equals(orderSn)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static String page(Map<String, String> order) {
        return "<html><body><p>" + order.get("goods_name") + " " + order.get("money") + " " + order.get("money_type")
                + "</p><p>订单 " + order.get("order_sn") + ": " + order.get("state") + "</p></body></html>";
    }
}
