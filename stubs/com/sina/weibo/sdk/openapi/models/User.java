/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.openapi.models), which no registry serves: a
 * Weibo user read from the users/show JSON answer.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String name;
    public String avatar_large;

    /**
     * 解析 JSON 文本；不是 JSON 时为 null
     */
    public static User parse(String jsonString) {
        try {
            JSONObject object = new JSONObject(jsonString);
            User user = new User();
            user.name = object.optString("name", "");
            user.avatar_large = object.optString("avatar_large", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
