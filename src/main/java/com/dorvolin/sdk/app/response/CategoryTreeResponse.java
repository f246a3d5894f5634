/*
 * Turns a JSON list of help categories into four parallel arrays, where index i of types, texts,
 * children and prompts describes the same entry. Only state "1" fills the arrays; any other state
 * sets just the message, and the array getters then return null.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助问题分类接口和常见问题接口
 */
public class CategoryTreeResponse extends BaseResponse {

    private String state;//状态
    private String message;//信息
    private String data;//数据
    private String extra;//额外数据

    private String[] types; // 类型
    private String[] texts; // 文本
    private String[] children; // 孩子
    private String[] prompts; //提示

    public CategoryTreeResponse(String result) {
        super(result);
    }

    /**
     * 返回错误信息
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    protected void parseJson(String result) {
        try {
            JSONObject json = new JSONObject(result);
            state = json.getString("state");
            if(state.equals("1")){
                String data = json.getString("data");
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(data);
                int length = jsonArray.length();
                types = new String[length];
                texts = new String[length];
                children = new String[length];
                prompts = new String[length];
                // A missing "type", "text" or "child" key throws, which ends the loop with the
                // arrays already sized and the remaining slots null.
                for(int i = 0; i < length; i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    types[i] = String.valueOf(jsonObj.get("type"));
                    texts[i] = String.valueOf(jsonObj.get("text"));
                    children[i] = String.valueOf(jsonObj.get("child"));
                    // An empty child list prints as "[]", so it is replaced by a one-element list
                    // holding the text "null", and only such leaf entries read a prompt. For
                    // example, a first entry with child [] and a second with one child give
                    // prompts [p0, null].
                    if(children[i].equals("[]")){
                        children[i]="[\"null\"]";
                        prompts[i]= String.valueOf(jsonObj.get("prompt"));
                    }
                }


            }else{
                message = json.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {
    }

    public String[] getTypes() {
        return types;
    }

    public String[] getTexts() {
        return texts;
    }

    public String[] getChildren() {
        return children;
    }

    public String[] getPrompts() {
        return prompts;
    }
}
