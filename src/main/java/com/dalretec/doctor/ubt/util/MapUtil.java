/*
 * Static helpers that convert between org.json objects, Java maps and lists, and
 * key=value&key=value strings. jsonToMap and arrayToList call each other so nested JSON becomes
 * nested maps and lists. jsonToString and mapToString build such strings with UTF-8 URL-encoded
 * keys, and stringToMap splits one back, decoding both keys and values.
 */
package com.dalretec.doctor.ubt.util;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json,map,list转化工具类
 */
public class MapUtil {
    /**
     * 功能描述：把JSON数据转换成String参数
     */
    public static String jsonToString(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        // Any exception ends the walk and is only printed, so the result holds just the pairs
        // built so far.
        try {
            Iterator<String> keys = json.keys();
            //使用Gson和迭代器进行json的遍历和拼装
            while (keys.hasNext()) {
                String key = keys.next();
                Gson gson = new Gson();
                Object obj = json.get(key);
                String value = "";
                // Strings are used raw. A JSONObject or JSONArray is written as its own JSON text.
                // Other values become Gson JSON, so for example a number 5 becomes "5".
                if (obj instanceof String) {
                    value = obj.toString();
                } else if (obj instanceof JSONObject || obj instanceof JSONArray) {
                    value = obj.toString();
                } else {
                    value = gson.toJson(obj);
                }
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Only the key is URL-encoded; the value is appended as it is, so a key "a b" with
                // value "x y" yields a+b=x y.
                sb.append(
                        key != null ? URLEncoder.encode(key, "UTF-8") : ""
                );
                sb.append("=");
                sb.append(value != null ? value.toString() : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 功能描述：把JSON数据转换成Map数据
     */
    public static Map jsonToMap(JSONObject json) {
        Map map = new HashMap();
        // Any exception is printed and the map built so far is returned.
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are stored as they are, with nested objects and arrays converted as in
                // arrayToList.
                Object value = json.get(key);
                if (value instanceof JSONArray) {
                    value = arrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonToMap((JSONObject) value);
                }
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 功能描述：把JSON数组转换成List数据
     */
    public static List<Object> arrayToList(JSONArray arr) throws JSONException {
        // Unlike jsonToMap, this lets JSONException from get reach the caller.
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < arr.length(); i++) {
            Object value = arr.get(i);
            if (value instanceof JSONArray) {
                value = arrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * 功能描述：把Map数据转换成String参数
     */
    public static String mapToString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's key order, so a map holding k=5 and n=null gives "k=5&n=".
        for (String key : params.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            Object value = params.get(key);
            try {
                sb.append(
                        key != null ? URLEncoder.encode(key, "UTF-8") : ""
                );
                sb.append("=");
                sb.append(value != null ? value.toString() : "");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this exception is not expected in
                // practice.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return sb.toString();
    }

    /**
     * 功能描述：把String参数转换Map数据
     */
    public static Map<String, String> stringToMap(String params) {
        Map<String, String> map = new HashMap<String, String>();
        // For "a=1&b&c=x%3Dy" the map is a to "1", b to "", c to "x=y"; a piece like "a=b=c" keeps
        // only "b" as its value, and a repeated key keeps the last value.
        String[] ps = params.split("&");
        for (String p : ps) {
            String[] kv = p.split("=");
            try {
                map.put(
                        URLDecoder.decode(kv[0], "UTF-8"),
                        kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : ""
                );
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return map;
    }
}
