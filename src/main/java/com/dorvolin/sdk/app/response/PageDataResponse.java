/*
 * Splits a page reply into header counters and a list of entries. The header object gives total
 * views, post count and attention count. The "packagedata" array mixes two kinds of entry: type
 * "1" carries only a top title, and type "2" carries a full post. parseJson first counts each
 * kind, then sizes the arrays from those counts and fills them in a later pass. topTitles and the
 * post arrays are therefore packed without gaps, while getTypes keeps every entry in its original
 * order.
 */
package com.dorvolin.sdk.app.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageDataResponse extends BaseResponse {
    private String allViews;//总访问量
    private String post;//帖子数量
    private String attention;//关注人数
    /**
     * Holds the raw type of every entry in array order, including values other than "1" and "2".
     */
    private String[] types;//帖子的显示类型 1:显示 topTitle 标题   2:显示post
    private String[] topTitles;//顶部展示标题
    private String[] titles;//帖子标题
    private String[] userNames;//帖子用户名
    private String[] iconUrls;//帖子用户logo
    private String[] releases;//帖子发布时间
    private String[] contents;//帖子内容
    private String[] froms;//帖子来源
    private String[] comments;//帖子评论数
    private String[] isLikes;//帖子是否被该用户点赞
    private String[] likes;//帖子点赞数
    private String[] views;//帖子访问数
    /**
     * ph1 to ph9 are read from the keys of the same names on each type "2" entry, with one slot
     * per post.
     */
    private String[] ph1;
    private String[] ph2;
    private String[] ph3;
    private String[] ph4;
    private String[] ph5;
    private String[] ph6;
    private String[] ph7;
    private String[] ph8;
    private String[] ph9;

    /**
     * These counts are set by parseJson's counting pass, and they size topTitles and every post
     * array.
     */
    private int topTitleCount=0;
    private int itemCount=0;
    public PageDataResponse(String result) {
        super(result);
    }
    @Override
    protected void parseJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The header is read before the list, so a missing header key leaves every array null.
            String headerdata = jsonObject.getString("headerdata");
            JSONObject jsonObj = new JSONObject(headerdata);
            allViews=jsonObj.getString("allViews");
            post=jsonObj.getString("post");
            attention=jsonObj.getString("attention");


            String packagedata=jsonObject.getString("packagedata");
            JSONArray jsonArray=new JSONArray(packagedata);
            int length = jsonArray.length();
            types=new String[length];
            for (int i=0;i<length;i++){
                JSONObject jsonObj2 = jsonArray.getJSONObject(i);
                types[i]=String.valueOf(jsonObj2.get("type"));
            }
            // Example: types ["1","2","2","3"] give topTitleCount 1 and itemCount 2; the "3" entry
            // is counted nowhere and is skipped later.
            for (int i=0;i<length;i++){
                if(types[i].equals("1")){
                    topTitleCount++;
                }else if(types[i].equals("2")){
                    itemCount++;
                }
            }
            topTitles=new String[topTitleCount];
            titles=new String[itemCount];
            iconUrls=new String[itemCount];
            userNames=new String[itemCount];
            releases=new String[itemCount];
            contents=new String[itemCount];
            froms=new String[itemCount];
            comments=new String[itemCount];
            isLikes=new String[itemCount];
            likes=new String[itemCount];
            views=new String[itemCount];
            ph1=new String[itemCount];
            ph2=new String[itemCount];
            ph3=new String[itemCount];
            ph4=new String[itemCount];
            ph5=new String[itemCount];
            ph6=new String[itemCount];
            ph7=new String[itemCount];
            ph8=new String[itemCount];
            ph9=new String[itemCount];

            // Separate write positions keep the two kinds packed. In the example above, the top
            // title goes to topTitles[0] and the two posts go to index 0 and 1 of each post array,
            // even though they sit at positions 1 and 2 in the source.
            int topTitleOffset=0;int itemOffset=0;
            for(int i = 0; i < length; i++) {
                JSONObject jsonObj2 = jsonArray.getJSONObject(i);
                // The type is read again and compared with the same two literals as in the
                // counting pass, so neither offset can run past the size counted there.
                if(String.valueOf(jsonObj2.get("type")).equals("1")){
                    topTitles[topTitleOffset]=String.valueOf(jsonObj2.get("topTitle"));
                    topTitleOffset++;
                }else if(String.valueOf(jsonObj2.get("type")).equals("2")){
                    // Every key below is required: a missing one throws, which leaves this post
                    // and all later entries null while earlier ones stay set. A JSON null value is
                    // stored as the text "null".
                    iconUrls[itemOffset]=String.valueOf(jsonObj2.get("iconUrl"));
                    userNames[itemOffset]=String.valueOf(jsonObj2.get("userName"));
                    releases[itemOffset]=String.valueOf(jsonObj2.get("release"));
                    titles[itemOffset]=String.valueOf(jsonObj2.get("title"));
                    contents[itemOffset]=String.valueOf(jsonObj2.get("content"));
                    froms[itemOffset]=String.valueOf(jsonObj2.get("from"));
                    views[itemOffset]=String.valueOf(jsonObj2.get("views"));
                    ph1[itemOffset]=String.valueOf(jsonObj2.get("ph1"));
                    ph2[itemOffset]=String.valueOf(jsonObj2.get("ph2"));
                    ph3[itemOffset]=String.valueOf(jsonObj2.get("ph3"));
                    ph4[itemOffset]=String.valueOf(jsonObj2.get("ph4"));
                    ph5[itemOffset]=String.valueOf(jsonObj2.get("ph5"));
                    ph6[itemOffset]=String.valueOf(jsonObj2.get("ph6"));
                    ph7[itemOffset]=String.valueOf(jsonObj2.get("ph7"));
                    ph8[itemOffset]=String.valueOf(jsonObj2.get("ph8"));
                    ph9[itemOffset]=String.valueOf(jsonObj2.get("ph9"));
                    comments[itemOffset]=String.valueOf(jsonObj2.get("comment"));
                    isLikes[itemOffset]=String.valueOf(jsonObj2.get("isLike"));
                    likes[itemOffset]=String.valueOf(jsonObj2.get("like"));

                    itemOffset++;
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseData(JSONObject json) {

    }

    public String getAllViews() {
        return allViews;
    }

    public String getPost() {
        return post;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes to the array show up in later
     * calls.
     */
    public String[] getTypes() {
        return types;
    }

    public String[] getTopTitles() {
        return topTitles;
    }

    public String[] getTitles() {
        return titles;
    }

    public String[] getUserNames() {
        return userNames;
    }

    public String[] getIconUrls() {
        return iconUrls;
    }

    public String[] getReleases() {
        return releases;
    }

    public String[] getContents() {
        return contents;
    }

    public String[] getFroms() {
        return froms;
    }

    public String[] getComments() {
        return comments;
    }

    public String[] getIsLikes() {
        return isLikes;
    }

    public String[] getLikes() {
        return likes;
    }

    public String[] getViews() {
        return views;
    }

    public String[] getPh1() {
        return ph1;
    }

    public String[] getPh2() {
        return ph2;
    }

    public String[] getPh3() {
        return ph3;
    }

    public String[] getPh4() {
        return ph4;
    }

    public String[] getPh5() {
        return ph5;
    }

    public String[] getPh6() {
        return ph6;
    }

    public String[] getPh7() {
        return ph7;
    }

    public String[] getPh8() {
        return ph8;
    }

    public String[] getPh9() {
        return ph9;
    }
}
