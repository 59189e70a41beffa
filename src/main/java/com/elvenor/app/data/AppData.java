/*
 * Supplies the app's fixed car filter options and keeps its local state. getCondition returns a
 * hard-coded option list for a category title, and getConditionWithBuXian puts a 不限 entry in front
 * of it; create fills objects with random values, and carSeries2Type flattens series data into one
 * CarModel per car type. The other methods are getter/setter pairs. They use the static cacheMap
 * or userModel in memory and JoSharedPreference for storage, with objects stored as Gson JSON.
 * Getters that have an in-memory copy check it first and otherwise parse the stored string.
 */
package com.elvenor.app.data;

import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.model.CityModel;
import com.elvenor.model.HomeModel;
import com.elvenor.model.UserModel;
import com.google.gson.Gson;

import droid.frame.utils.sqlite.TUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import jo.android.data.JoSharedPreference;

/**
 * 初始数据
 **/
public class AppData {
    private static CityModel cityModel;
    /**
     * In-memory values keyed by the same string as their preference entry. Entries exist only
     * after a setter runs in this process, so after a restart the getters read preferences
     * instead.
     */
    private static Map<String, Object> cacheMap = new HashMap<>();

    /**
     * Copies the list from getCondition and inserts a 不限 entry with an empty value at index 0.
     * Unknown titles give a list holding only that entry.
     */
    public static List<CarConditionModel> getConditionWithBuXian(String title) {
        List<CarConditionModel> list = new ArrayList<>();
        list.addAll(getCondition(title));
        // The 轿车, SUV and 级别 lists all use the category 级别, so their 不限 entry must too. For
        // example, "级别_排行榜" contains 级别 and gets ("级别", "不限", "").
        if (title.equals("轿车") || title.equals("SUV") || title.contains("级别")) {
            list.add(0, new CarConditionModel("级别", "不限", ""));
        } else {
            list.add(0, new CarConditionModel(title, "不限", ""));
        }
        return list;
    }

    /**
     * Each call builds a new list, so callers may change it freely. A title matching no case
     * returns an empty list.
     */
    public static List<CarConditionModel> getCondition(String title) {
        List<CarConditionModel> list = new ArrayList<>();
        switch (title) {
            case "国别":
                list.clear();
                list.add(new CarConditionModel("国别", "中", "1"));
                list.add(new CarConditionModel("国别", "德", "2"));
                list.add(new CarConditionModel("国别", "日", "3"));
                list.add(new CarConditionModel("国别", "美", "4"));
                list.add(new CarConditionModel("国别", "韩", "5"));
                list.add(new CarConditionModel("国别", "法", "6"));
                list.add(new CarConditionModel("国别", "英", "7"));
                list.add(new CarConditionModel("国别", "意", "8"));
                list.add(new CarConditionModel("国别", "其他_", "9"));
                break;
            case "级别":
                list.clear();
                list.add(new CarConditionModel("级别", "轿车", "a"));
                list.add(new CarConditionModel("级别", "SUV", 8));
                list.add(new CarConditionModel("级别", "MPV", 7));
                list.add(new CarConditionModel("级别", "跑车", 9));
                list.add(new CarConditionModel("级别", "微面", 10));
                list.add(new CarConditionModel("级别", "微卡", 11));
                list.add(new CarConditionModel("级别", "轻客", 12));
                list.add(new CarConditionModel("级别", "皮卡", 13));
                break;
            // For 轿车 and SUV, the three top-level classes come first, followed by the sub-classes
            // of the chosen one, whose ids carry the parent id as a prefix (a_1, 8_1).
            case "轿车":
                list.clear();
                list.add(new CarConditionModel("级别", "轿车", "a"));
                list.add(new CarConditionModel("级别", "SUV", 8));
                list.add(new CarConditionModel("级别", "MPV", 7));
                list.add(new CarConditionModel("级别", "微型车", "a_1"));
                list.add(new CarConditionModel("级别", "小型车", "a_2"));
                list.add(new CarConditionModel("级别", "紧凑型车", "a_3"));
                list.add(new CarConditionModel("级别", "中型车", "a_4"));
                list.add(new CarConditionModel("级别", "中大型车", "a_5"));
                list.add(new CarConditionModel("级别", "大型车", "a_6"));
                break;
            // The ranking variant lists the sedan and SUV sub-classes directly and omits the
            // top-level 轿车 and SUV entries.
            case "级别_排行榜":
                list.clear();
                list.add(new CarConditionModel("级别", "微型车", "a_1"));
                list.add(new CarConditionModel("级别", "小型车", "a_2"));
                list.add(new CarConditionModel("级别", "紧凑型车", "a_3"));
                list.add(new CarConditionModel("级别", "中型车", "a_4"));
                list.add(new CarConditionModel("级别", "中大型车", "a_5"));
                list.add(new CarConditionModel("级别", "大型车", "a_6"));
                list.add(new CarConditionModel("级别", "小型SUV", "8_1"));
                list.add(new CarConditionModel("级别", "紧凑型SUV", "8_2"));
                list.add(new CarConditionModel("级别", "中型SUV", "8_3"));
                list.add(new CarConditionModel("级别", "中大型SUV", "8_4"));
                list.add(new CarConditionModel("级别", "大型SUV", "8_5"));
                list.add(new CarConditionModel("级别", "MPV", 7));
                list.add(new CarConditionModel("级别", "跑车", 9));
                list.add(new CarConditionModel("级别", "微面", 10));
                list.add(new CarConditionModel("级别", "微卡", 11));
                list.add(new CarConditionModel("级别", "轻客", 12));
                list.add(new CarConditionModel("级别", "皮卡", 13));
                break;
            case "SUV":
                list.clear();
                list.add(new CarConditionModel("级别", "轿车", "a"));
                list.add(new CarConditionModel("级别", "SUV", 8));
                list.add(new CarConditionModel("级别", "MPV", 7));
                list.add(new CarConditionModel("级别", "小型SUV", "8_1"));
                list.add(new CarConditionModel("级别", "紧凑型SUV", "8_2"));
                list.add(new CarConditionModel("级别", "中型SUV", "8_3"));
                list.add(new CarConditionModel("级别", "中大型SUV", "8_4"));
                list.add(new CarConditionModel("级别", "大型SUV", "8_5"));
                break;
            case "能源":
                list.clear();
                list.add(new CarConditionModel("能源", "汽油", "1"));
                list.add(new CarConditionModel("能源", "柴油", "2"));
                list.add(new CarConditionModel("能源", "纯电动", "3"));
                list.add(new CarConditionModel("能源", "油电混合", "4"));
                list.add(new CarConditionModel("能源", "插电混合", "5"));
                list.add(new CarConditionModel("能源", "增程式", "6"));
                break;
            case "新能源":
                list.clear();
                list.add(new CarConditionModel("新能源", "纯电动", "3"));
                list.add(new CarConditionModel("新能源", "插电混合", "5"));
                list.add(new CarConditionModel("新能源", "增程式", "6"));
                break;
            case "结构":
                list.clear();
                list.add(new CarConditionModel("结构", "两厢", "1"));
                list.add(new CarConditionModel("结构", "三箱", "2"));
                list.add(new CarConditionModel("结构", "掀背", "3"));
                list.add(new CarConditionModel("结构", "旅行车", "4"));
                list.add(new CarConditionModel("结构", "硬顶敞篷", "5"));
                list.add(new CarConditionModel("结构", "软顶敞篷", "6"));
                list.add(new CarConditionModel("结构", "硬顶跑车", "7"));
                break;
            case "变速":
                list.clear();
                list.add(new CarConditionModel("变速", "手动", "1"));
                list.add(new CarConditionModel("变速", "自动", "2"));
                break;
            case "座位":
                list.clear();
                list.add(new CarConditionModel("座位", "2座", "1"));
                list.add(new CarConditionModel("座位", "4座", "2"));
                list.add(new CarConditionModel("座位", "5座", "3"));
                list.add(new CarConditionModel("座位", "6座", "4"));
                list.add(new CarConditionModel("座位", "7座", "5"));
                list.add(new CarConditionModel("座位", "7座以上", "6"));
                break;
            case "排量":
                list.clear();
                list.add(new CarConditionModel("排量", "1.0L以下", "1"));
                list.add(new CarConditionModel("排量", "1.1-1.6L", "2"));
                list.add(new CarConditionModel("排量", "1.7-2.0L", "3"));
                list.add(new CarConditionModel("排量", "2.1-2.5L", "4"));
                list.add(new CarConditionModel("排量", "2.6-3.0L", "5"));
                list.add(new CarConditionModel("排量", "4.0L以上", "6"));
                break;
            case "续航":
                list.clear();
                list.add(new CarConditionModel("续航", "300以内", "1"));
                list.add(new CarConditionModel("续航", "300-400", "2"));
                list.add(new CarConditionModel("续航", "400-500", "3"));
                list.add(new CarConditionModel("续航", "500-600", "4"));
                list.add(new CarConditionModel("续航", "600以上", "5"));
                break;
            case "价格":
                list.clear();
                list.add(new CarConditionModel("价格", "5万以下", 1));
                list.add(new CarConditionModel("价格", "5-8万", 2));
                list.add(new CarConditionModel("价格", "8-10万", 3));
                list.add(new CarConditionModel("价格", "10-15万", 4));
                list.add(new CarConditionModel("价格", "15-20万", 5));
                list.add(new CarConditionModel("价格", "20-25万", 6));
                list.add(new CarConditionModel("价格", "25-35万", 7));
                list.add(new CarConditionModel("价格", "35-50万", 8));
                list.add(new CarConditionModel("价格", "50-70万", 9));
                list.add(new CarConditionModel("价格", "70-100万", 10));
                list.add(new CarConditionModel("价格", "100-150万", 11));
                list.add(new CarConditionModel("价格", "150-300万", 12));
                list.add(new CarConditionModel("价格", "300万以上", 13));
                break;
            case "厂商":
                list.clear();
                list.add(new CarConditionModel("厂商", "自主", "1"));
                list.add(new CarConditionModel("厂商", "合资", "2"));
                list.add(new CarConditionModel("厂商", "进口", "3"));
                break;
        }
        return list;
    }

    //生成随机测试数据
    public static <T> List<T> create(Class<T> tClass, int size) {
        // Builds size instances of tClass and sets every declared field by name through
        // TUtils.setValue.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            try {
                // Needs an accessible no-argument constructor. Any exception while building one
                // instance is caught below and that instance is dropped, so the list can hold
                // fewer than size items.
                T t = tClass.newInstance();
                // Only fields declared on tClass itself are set; inherited fields keep their
                // defaults.
                for (Field field : tClass.getDeclaredFields()) {

                    Object val = null;
                    // The type check comes before the name check, so an Integer field named
                    // picCount still gets a number from 0 to 999.
                    if (field.getType() == Integer.class) {
                        val = new Random().nextInt(1000);
                    } else if (field.getName().toLowerCase().contains("url")
                            || field.getName().toLowerCase().contains("img")
                            || field.getName().toLowerCase().contains("pic")
                    ) {
                        val = "https://pics6.baidu.com/feed/a08b87d6277f9e2ff24924bd95076522b999f3c1.jpeg?token=aa4501626104f6afe51edfae82c00fec";
                    } else if (field.getType() == String.class) {
                        val = String.valueOf(new Random().nextInt(1000));
                    }
                    // Fields that are neither Integer nor String and whose names match none of
                    // url, img or pic are set to null.
                    TUtils.setValue(t, field.getName(), val);
                }
                list.add(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    //车系转类型
    public static List<CarModel> carSeries2Type(List<CarSeriesHomeModel.CarInnerModel> data, CarModel carModel) {
        // Produces one entry per car type across all engine groups. For example, two engine groups
        // with three types each give six entries, each carrying its group name, type name, id and
        // price string.
        List<CarModel> list = new ArrayList<>();
        for (CarSeriesHomeModel.CarInnerModel carInnerModel : data) {
            for (CarSeriesHomeModel.CarInnerModel.TeamByEgine teamByEgine : carInnerModel.teamByEgine) {
                String enginName = teamByEgine.enginName;
                for (CarSeriesHomeModel.CarInnerModel.TeamByEgine.CarType carType : teamByEgine.list) {
                    String kuanName = carType.kuanName;
                    String kuanId = carType.kuanId;
                    String price = carType.price;
                    // Every entry is a new CarModel, either fresh or filled via
                    // TUtils.copyProperties from the previous model, so the added entries never
                    // share one object.
                    if (carModel == null) carModel = new CarModel();
                    else {
                        CarModel copy = new CarModel();
                        TUtils.copyProperties(copy, carModel);
                        carModel = copy;
                    }
                    carModel.group = enginName;
                    carModel.TypeName = kuanName;
                    carModel.TypeId = kuanId;
                    carModel.StrPrice = price;
                    list.add(carModel);
                }
            }
        }
        return list;
    }


    /**
     * Returns true unless the stored string is exactly "false", so a key that was never set counts
     * as a first start.
     */
    public static boolean isFirstStart(String key) {
        String access = JoSharedPreference.get("isFirstStart_" + key);
        return !Objects.equals(access, "false");
    }

    /**
     * Stores "true" or "false" through string concatenation, the values isFirstStart compares
     * against.
     */
    public static void setFirstStart(String key, boolean val) {
        JoSharedPreference.put("isFirstStart_" + key, val + "");
    }

    private static UserModel userModel;

    /**
     * A cached model counts only if it has a Token. Otherwise the stored JSON is parsed again, and
     * the parsed result replaces the static field even when it is null.
     */
    public static boolean isLogin() {

        if (userModel != null && userModel.Token != null) return true;
        userModel = fromJson(JoSharedPreference.get("login.user.model"), UserModel.class);
        if (userModel != null && userModel.Token != null) return true;
        return false;
    }

    /**
     * Unlike isLogin, this returns whatever was parsed, which can be a model without a Token or
     * null.
     */
    public static UserModel getUserModel() {
        if (userModel != null && userModel.Token != null) return userModel;
        userModel = fromJson(JoSharedPreference.get("login.user.model"), UserModel.class);
        return userModel;
    }

    /**
     * Passing null clears both the static field and the stored entry. Any other model is saved as
     * JSON so it survives a restart.
     */
    public static void setUserModel(UserModel model) {
        userModel = model;
        if (model == null) JoSharedPreference.remove("login.user.model");
        else JoSharedPreference.put("login.user.model", new Gson().toJson(model));
    }

    /**
     * Parse failures are printed and turned into null, so callers only need a null check.
     */
    static <T> T fromJson(String jsonContent, Class<T> cls) {
        try {
            return new Gson().fromJson(jsonContent, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes a Type instead of a Class so generic targets such as lists can be parsed.
     */
    static <T> T fromJson(String jsonContent, Type cls) {
        try {
            return new Gson().fromJson(jsonContent, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Not held in cacheMap, so each call parses the stored JSON again.
     */
    public static HomeModel getHomeModel() {
        return fromJson(JoSharedPreference.get("home.model"), HomeModel.class);
    }

    public static void setHomeModel(HomeModel homeModel) {
        JoSharedPreference.put("home.model", new Gson().toJson(homeModel));
    }

    /**
     * Writes both the memory copy and the JSON copy, so the getters below find the data without
     * parsing in this process.
     */
    public static void setBrandListModel(CarBrandResultModel brandModel) {
        cacheMap.put("brand.model", brandModel);
        JoSharedPreference.put("brand.model", new Gson().toJson(brandModel));
    }

    /**
     * Merges the HotBrand lists of every BrandList group into one new list. A model loaded from
     * preferences is not put back into cacheMap, so later calls parse again until
     * setBrandListModel runs. With no stored model the result is an empty list.
     */
    public static List<CarModel> getBrandListModel() {
        CarBrandResultModel brandModel = (CarBrandResultModel) cacheMap.get("brand.model");
        if (brandModel == null) {
            brandModel = fromJson(JoSharedPreference.get("brand.model"), CarBrandResultModel.class);
        }
        List<CarModel> list = new ArrayList<>();
        if (brandModel == null) return list;
        for (CarBrandResultModel.CarInnerModel obj : brandModel.BrandList) {
            list.addAll(obj.HotBrand);
        }
        return list;
    }

    /**
     * Returns the model's own top-level HotBrand list object, not a copy, or a new empty list if
     * nothing is stored.
     */
    public static List<CarModel> getBrandHotListModel() {
        CarBrandResultModel brandModel = (CarBrandResultModel) cacheMap.get("brand.model");
        if (brandModel == null) {
            brandModel = fromJson(JoSharedPreference.get("brand.model"), CarBrandResultModel.class);
        }
        if (brandModel == null) return new ArrayList<>();
        return brandModel.HotBrand;
    }


    private static int netId;

    public static void setNetwork(int networkId) {
        netId = networkId;
    }


    /**
     * The cache holds an Integer and preferences hold its decimal string. The getter turns both
     * back into an int.
     */
    public static void setVideoAutoPlay(int val) {
        cacheMap.put("setting_video_auto_play", val);
        JoSharedPreference.put("setting_video_auto_play", val + "");
    }

    public static int getVideoAutoPlay() {
        Object val = cacheMap.get("setting_video_auto_play");
        if (val != null) return Integer.parseInt(val + "");
        // Defaults to 1 when nothing has been stored.
        return Integer.parseInt(JoSharedPreference.get("setting_video_auto_play", "1"));
    }

    /**
     * The cache holds the Boolean, while preferences hold "1" or "0" so the getter can parse them
     * as an integer.
     */
    public static void setAdOpen(boolean val) {
        cacheMap.put("setting_ad_open", val);
        if (val) {
            JoSharedPreference.put("setting_ad_open", "1");
        } else {
            JoSharedPreference.put("setting_ad_open", "0");
        }
    }

    public static boolean isAdOpen() {
        Object val = cacheMap.get("setting_ad_open");
        // A cached Boolean is compared with autoboxed true, so only a stored true value returns
        // true.
        if (val != null) return Objects.equals(val, true);
        // A missing preference defaults to "1", so ads count as open until setAdOpen(false) is
        // called.
        return Integer.parseInt(JoSharedPreference.get("setting_ad_open", "1")) == 1;
    }

    public static void setAd(AdResultModel model) {
        cacheMap.put("ad.model", model);
        JoSharedPreference.put("ad.model", new Gson().toJson(model));
    }

    /**
     * Uses the cached model when present. Otherwise it parses the stored JSON each time without
     * filling the cache, and returns null if nothing parses.
     */
    public static AdResultModel getAd() {
        AdResultModel model = (AdResultModel) cacheMap.get("ad.model");
        if (model == null) return fromJson(JoSharedPreference.get("ad.model"), AdResultModel.class);
        return model;
    }
}
