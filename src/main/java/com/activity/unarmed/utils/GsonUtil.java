/*
 * Parses JSON with one shared Gson into a single object, a list or a DataPage. Only
 * JsonSyntaxException is caught and turned into null; other exceptions reach the caller.
 */
package com.activity.unarmed.utils;

import com.activity.unarmed.model.DataPage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Turns JSON text into model objects; text that does not parse gives null.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            // A null input gives null without an exception.
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        try {
            // getParameterized builds the List type at runtime; with a raw List, Gson would return
            // maps instead of T.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> DataPage<T> getDataPage(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(DataPage.class, clazz).getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
