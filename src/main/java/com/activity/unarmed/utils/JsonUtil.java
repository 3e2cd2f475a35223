/*
 * Static helpers that read a server reply given as a JSON string with org.json. They test its
 * "status" code, pull out a "message" or the first field error, or pass the "results" or "data"
 * part to GsonUtil to build typed objects. Each method first rejects empty input with
 * StringUtil.isEmpty and catches JSONException, so bad JSON or a missing key gives false, null or
 * a fixed number instead of an exception. No state is kept between calls.
 */
package com.activity.unarmed.utils;

import com.activity.unarmed.model.DataPage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Selectors for parseDataOne's type argument; only TYPE_STRING and TYPE_INT are handled there,
     * so TYPE_DOUBLE or any other value makes it return null.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_DOUBLE = 3;
 /**
  * True only when the "status" value is the string "100"; empty input, unreadable JSON or a
  * missing "status" gives false.
  */
 public static boolean parseStateCode(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        String str="";
        try {
            JSONObject reply= new JSONObject(json);
            str = reply.getString("status");
        } catch (JSONException ex) {
            return false;
        }
        if(str.equals("100")){
            return true;
        }
        return  false;
    }

    /**
     * Same check as parseStateCode, but for status "103".
     */
    public static boolean parseStateCode103(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        String str="";
        try {
            JSONObject reply= new JSONObject(json);
            str = reply.getString("status");
        } catch (JSONException ex) {
            return false;
        }
        if(str.equals("103")){
            return true;
        }
        return  false;
    }

    public static boolean parseStateCode104(String json) {
        if (StringUtil.isEmpty(json)) {
            return false;
        }
        String str="";
        try {
            JSONObject reply= new JSONObject(json);
            str = reply.getString("status");
        } catch (JSONException ex) {
            return false;
        }
        if(str.equals("104")){
            return true;
        }
        return  false;
    }

    /**
     * Returns the "message" value if it is non-empty, otherwise the "Message" value, otherwise
     * null.
     */
    public static String ShowMessage(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        String str=null;
        String errol=null;
        try {
            JSONObject reply= new JSONObject(json);
            str = reply.getString("message");
            // An empty "message" is treated like a missing one, so control reaches the fallback
            // below.
            if (StringUtil.isEmpty(str)){
                throw new JSONException("json exception");
            }
        } catch (JSONException ex) {
        }
        if (StringUtil.isEmpty(str)){
            // fall back to the capitalised "Message" key
            try {
                JSONObject reply= new JSONObject(json);
                errol = reply.getString("Message");
                // This tests str, which is still empty here, so a successful lookup always throws
                // and the catch returns errol; if the lookup itself fails, errol is still null.
                if (StringUtil.isEmpty(str)){
                    throw new JSONException("json exception");
                }
            } catch (JSONException ex) {
                return errol;
            }
        }
        return str;
    }

    public static void ShowFieldMessage(String json) {
        if (StringUtil.isEmpty(json)) {
            return ;
        }
        String str;
        try {
            JSONObject reply= new JSONObject(json);
            str = reply.getString("message");
            if (StringUtil.isEmpty(str)){
                throw new JSONException("json exception");
            }
        } catch (JSONException ex) {
        }
    }

    /**
     * Returns the int "field" of the first entry in "fieldErrors", -99 for empty input, and 0 when
     * the array is missing or empty or any lookup fails.
     */
    public static int ShowField(String json) {
        if (StringUtil.isEmpty(json)) {
            return -99;
        }
        int filed=0;
        try {
            JSONArray fieldErrors= (new JSONObject(json)).getJSONArray("fieldErrors");
            if (fieldErrors!=null&&fieldErrors.length()>0){
                JSONObject fieldError= (JSONObject) fieldErrors.opt(0);
                filed=fieldError.getInt("field");
                String str=String.valueOf(filed);
                if (StringUtil.isEmpty(str)){
                    throw new JSONException("json exception");
                }
            }else {
                throw new JSONException("json exception");
            }
        } catch (JSONException ex) {
        }
        return filed;
    }

    /**
     * Maps the "results" array to a list of clazz through GsonUtil.getList; null when "results" is
     * absent or not an array.
     */
    public static <T> List<T> parseDataList(String json, Class<T> clazz) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray data = (new JSONObject(json)).getJSONArray("results");
            if (data != null) {
                return GsonUtil.getList(data.toString(),clazz);
            }
        } catch (JSONException ex) {
        }
        return null;
    }

    /**
     * Passes the JSON text of the "data" object to GsonUtil.getDataPage; null when "data" is
     * absent or not an object.
     */
    public static <T> DataPage<T> parseDataPage(String json, Class<T> clazz) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = (new JSONObject(json)).getJSONObject("data");
            if (data != null) {
                return GsonUtil.getDataPage(data.toString(),clazz);
            }
        } catch (JSONException ex) {
        }
        return null;
    }

    public static String parseDataString(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return (new JSONObject(json)).getString("results");
        } catch (JSONException ex) {
        }
        return null;
    }

    /**
     * Like parseDataList, but "results" must be a single object, which GsonUtil.getObject maps
     * onto clazz.
     */
    public static <T> T parseDataObject(String json, Class<T> clazz) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            String data = (new JSONObject(json)).getJSONObject("results").toString();
            if (!StringUtil.isEmpty(data) ) {
                return GsonUtil.getObject(data,clazz);
            }
        } catch (JSONException ex) {
        }
        return null;
    }

    /**
     * Reads one value by key from the "data" object, for example {"data":{"id":5}} with key "id"
     * and TYPE_INT gives the boxed Integer 5; a missing key or empty input gives null.
     */
    public static Object parseDataOne(String json, String key, int type) {
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject data = (new JSONObject(json)).getJSONObject("data");
                if (!StringUtil.isEmpty(data.toString())) {
                    if (type == TYPE_STRING) {
                        return data.getString(key);
                    } else if (type == TYPE_INT) {
                        return data.getInt(key);
                    }
                }
            } catch (JSONException e) {
            }
        }
        return null;
    }
}
