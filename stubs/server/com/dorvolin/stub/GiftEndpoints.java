/*
 * Part of the stand-in backend (see StubServer): the gift bag: the game's gifts, their stats, and the code
 * each user claims for a gift (made on the first claim and kept).
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GiftEndpoints {

    /** The game's gifts, oldest first: gift_id, name, content, use_method, limit_time, count (codes in all), add_time. */
    public static final List<Map<String, String>> gifts = Collections.synchronizedList(new ArrayList<>());

    /** The codes claimed, oldest first: user_id, gift_id, code. */
    public static final List<Map<String, String>> codes = Collections.synchronizedList(new ArrayList<>());

    /** The name of the game these gifts belong to. */
    public static String appName = "测试游戏";

    public static Map<String, String> addGift(String name, String content, String useMethod, String limitTime, int count) {
        Map<String, String> gift = new HashMap<>();
        gift.put("gift_id", String.valueOf(gifts.size() + 1));
        gift.put("name", name);
        gift.put("content", content);
        gift.put("use_method", useMethod);
        gift.put("limit_time", limitTime);
        gift.put("count", String.valueOf(count));
        gift.put("add_time", String.valueOf(System.currentTimeMillis()));
        gifts.add(gift);
        return gift;
    }

    public static void register() {
        route("gift/getGiftBaseInfo", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            int week = 0;
            for (Map<String, String> gift : new ArrayList<>(gifts)) {
                week += Long.parseLong(gift.get("add_time")) >= weekAgo ? 1 : 0;
            }
            return ok(json("total", String.valueOf(gifts.size()), "current_week_total", String.valueOf(week),
                    "user_total", String.valueOf(codesOf(user).size()), "app_name", appName));
        });
        route("gift/getGiftList", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            JSONArray list = new JSONArray();
            for (Map<String, String> gift : page(new ArrayList<>(gifts), p)) {
                list.put(json("gift_id", gift.get("gift_id"), "name", gift.get("name"), "content", gift.get("content"),
                        "is_receive", codeOf(user, gift.get("gift_id")) == null ? "0" : "1"));
            }
            return ok(list);
        });
        route("gift/getUserGiftList", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            JSONArray list = new JSONArray();
            for (Map<String, String> code : page(codesOf(user), p)) {
                Map<String, String> gift = gift(code.get("gift_id"));
                list.put(json("gift_id", gift.get("gift_id"), "name", gift.get("name"), "content", gift.get("content"),
                        "use_method", gift.get("use_method"), "limit_time", gift.get("limit_time"), "code", code.get("code")));
            }
            return ok(list);
        });
        route("gift/getGiftCode", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, String> gift = gift(p.get("gift_id"));
            if (gift == null) {
                return fail("礼包不存在");
            }
            String code = codeOf(user, gift.get("gift_id"));
            if (code == null) {
                if (left(gift) <= 0) {
                    return fail("礼包已领完");
                }
                code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
                codes.add(new HashMap<>(Map.of("user_id", user.get("user_id"), "gift_id", gift.get("gift_id"), "code", code)));
            }
            return ok("领取成功", json("code", code, "limit_time", gift.get("limit_time")));
        });
        route("gift/getGiftDetail", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, String> gift = gift(p.get("gift_id"));
            if (gift == null) {
                return fail("礼包不存在");
            }
            String code = codeOf(user, gift.get("gift_id"));
            return ok(json("title", gift.get("name"), "endtime", gift.get("limit_time"), "count", String.valueOf(left(gift)),
                    "code", code == null ? "" : code, "content", gift.get("content"), "method", gift.get("use_method")));
        });
    }

    private static Map<String, String> gift(String giftId) {
        for (Map<String, String> gift : new ArrayList<>(gifts)) {
            if (gift.get("gift_id").equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    private static List<Map<String, String>> codesOf(Map<String, String> user) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> code : new ArrayList<>(codes)) {
            if (code.get("user_id").equals(user.get("user_id"))) {
                found.add(code);
            }
        }
        return found;
    }

    private static String codeOf(Map<String, String> user, String giftId) {
        for (Map<String, String> code : codesOf(user)) {
            if (code.get("gift_id").equals(giftId)) {
                return code.get("code");
            }
        }
        return null;
    }

    /** Codes of the gift still to be claimed. */
    private static int left(Map<String, String> gift) {
        int claimed = 0;
        for (Map<String, String> code : new ArrayList<>(codes)) {
            claimed += code.get("gift_id").equals(gift.get("gift_id")) ? 1 : 0;
        }
        return Integer.parseInt(gift.get("count")) - claimed;
    }

    /** The request's page (page, page_size; from 1) of the list. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
        int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }
}
