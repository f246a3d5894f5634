/*
 * Part of the stand-in backend (see StubServer): the customer-service desk. It stands in for the
 * server's question types and common questions, and keeps each user's questions with their reply
 * threads (status "0" open, "2" closed by the desk).
 */
package com.dorvolin.stub;

import static com.dorvolin.stub.StubServer.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The desk's data lives in static lists that register refills through reset, so registering again
 * drops every question. The routes add, list, show and answer questions, and they always tie a
 * question to the user_id of the token's account, which detail and reply look up through find. A
 * question's reply thread grows from both sides: replyProblemUser appends user replies, and
 * serviceReply, which no route here calls, appends the desk's replies.
 */
public class ServiceEndpoints {

    /** The game the questions are about (the manifest's dorvolin_app_id). */
    public static final String APP_ID = "1001";

    /** The question types offered, each {type, text, child: [{text, prompt}, ...], prompt}. */
    public static JSONArray questionTypes;

    /** The common questions, each {question, answer}. */
    public static final List<JSONObject> commonQuestions = Collections.synchronizedList(new ArrayList<>());

    /** Every user's questions, oldest first; each holds its "reply" thread and its owner's "user_id". */
    public static final List<JSONObject> problems = Collections.synchronizedList(new ArrayList<>());

    /** Puts back the desk's usual types and common questions and forgets every question. */
    public static void reset() {
        questionTypes = new JSONArray()
                .put(json("type", "1", "text", "账号问题", "prompt", "", "child", new JSONArray()
                        .put(json("text", "无法登录", "prompt", "请写明登录时的提示："))
                        .put(json("text", "找回密码", "prompt", "请写明账号和绑定的手机："))))
                .put(json("type", "2", "text", "充值问题", "prompt", "", "child", new JSONArray()
                        .put(json("text", "充值未到账", "prompt", "请写明充值时间和金额："))
                        .put(json("text", "充值失败", "prompt", "请写明失败时的提示："))))
                .put(json("type", "3", "text", "意见建议", "prompt", "请写下您的建议：", "child", new JSONArray()));
        commonQuestions.clear();
        for (int i = 1; i <= 12; i++) {
            commonQuestions.add(json("question", "常见问题" + i, "answer", "常见问题" + i + "的解答"));
        }
        problems.clear();
    }

    /** The desk answers the question. */
    public static void serviceReply(JSONObject problem, String content) throws JSONException {
        problem.getJSONArray("reply").put(json("is_user_reply", "0", "reply_content", content, "reply_time", now()));
    }

    public static void register() {
        reset();
        route("problem/getQuestionType", p -> userOf(p) == null ? fail("请先登录") : ok(questionTypes));
        route("problem/addProblemUser", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            // The check searches the serialised types as text, so only the top-level type values 1
            // to 3 pass, because child entries carry no type key.
            if (!questionTypes.toString().contains("\"type\":\"" + p.get("question_type") + "\"")) {
                return fail("请选择问题类型");
            }
            if (p.getOrDefault("question_content", "").trim().isEmpty()) {
                return fail("请填写问题描述");
            }
            problems.add(json("problem_user_id", String.valueOf(problems.size() + 1), "user_id", user.get("user_id"),
                    "app_id", APP_ID, "app_name", GiftEndpoints.appName, "question_type", p.get("question_type"),
                    "question_child", p.getOrDefault("question_child", ""), "question_content", p.get("question_content"),
                    "phone", p.getOrDefault("phone", ""), "qq", p.getOrDefault("qq", ""), "status", "0",
                    "create_time", now(), "reply", new JSONArray()));
            return ok("");
        });
        route("problem/getProblemUserList", p -> {
            Map<String, String> user = userOf(p);
            if (user == null) {
                return fail("请先登录");
            }
            List<JSONObject> mine = new ArrayList<>();
            synchronized (problems) {
                for (JSONObject problem : problems) {
                    if (problem.optString("user_id").equals(user.get("user_id"))) {
                        mine.add(0, json("problem_user_id", problem.optString("problem_user_id"),
                                "question_type", problem.optString("question_type"), "status", problem.optString("status"),
                                "create_time", problem.optString("create_time")));
                    }
                }
            }
            return ok(page(mine, p));
        });
        route("problem/getProblemUserDetail", p -> {
            JSONObject problem = find(p);
            if (problem == null) {
                return fail("问题不存在");
            }
            String[] keys = {"app_id", "question_type", "question_child", "question_content", "phone", "qq", "user_id",
                    "status", "app_name"};
            Object[] fields = new Object[keys.length * 2];
            for (int i = 0; i < keys.length; i++) {
                fields[2 * i] = keys[i];
                fields[2 * i + 1] = problem.opt(keys[i]);
            }
            return ok(json("problem", json(fields), "reply", problem.opt("reply")));
        });
        route("problem/replyProblemUser", p -> {
            JSONObject problem = find(p);
            if (problem == null) {
                return fail("问题不存在");
            }
            if (problem.optString("status").equals("2")) {
                return fail("问题已关闭");
            }
            if (p.getOrDefault("reply_content", "").trim().isEmpty()) {
                return fail("请输入回复内容");
            }
            problem.optJSONArray("reply").put(json("is_user_reply", "1", "reply_content", p.get("reply_content"), "reply_time", now()));
            return ok("");
        });
        route("problem/getProblemCommonList", p -> ok(page(commonQuestions, p)));
    }

    /** The request's question, when it is the requesting user's. */
    private static JSONObject find(Map<String, String> p) {
        Map<String, String> user = userOf(p);
        synchronized (problems) {
            for (JSONObject problem : problems) {
                if (user != null && problem.optString("problem_user_id").equals(p.get("problem_user_id"))
                        && problem.optString("user_id").equals(user.get("user_id"))) {
                    return problem;
                }
            }
        }
        return null;
    }

    /** The request's page ("page" from 1, "page_size" rows) of the list. */
    private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
        // Pages count from 1, and a page past the end gives an empty array. A missing page or
        // page_size makes parseInt throw NumberFormatException.
        int size = Integer.parseInt(p.get("page_size"));
        int from = (Integer.parseInt(p.get("page")) - 1) * size;
        JSONArray rows = new JSONArray();
        synchronized (list) {
            for (int i = from; i < Math.min(from + size, list.size()); i++) {
                rows.put(list.get(i));
            }
        }
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
