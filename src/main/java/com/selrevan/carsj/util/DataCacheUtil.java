/*
 * A lazily created singleton wraps one private preferences file. The category list is stored as a
 * single Gson JSON string under one key. It is read back with a TypeToken so that Gson builds a
 * List of CategoryModel rather than generic maps.
 */
package com.selrevan.carsj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrevan.carsj.bean.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯分类的本地缓存 (SharedPreferences 中的 JSON)
 */
public class DataCacheUtil {
    private static DataCacheUtil instance;
    private final SharedPreferences preferences;

    private DataCacheUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DataCacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataCacheUtil(context);
        }
        return instance;
    }

    public void saveCategoryModelList(List<CategoryModel> list) {
        // apply writes in the background, and each save replaces the whole stored list.
        preferences.edit().putString("categoryModelList", new Gson().toJson(list)).apply();
    }

    /** 没有缓存时返回空列表 */
    public List<CategoryModel> getCategoryModelList() {
        String json = preferences.getString("categoryModelList", null);
        List<CategoryModel> list = json == null ? null
                : new Gson().<List<CategoryModel>>fromJson(json, new TypeToken<List<CategoryModel>>() {}.getType());
        // A stored JSON null also decodes to null, so it too comes back as an empty list.
        return list == null ? new ArrayList<CategoryModel>() : list;
    }
}
