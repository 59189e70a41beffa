/*
 * Turns display names into lists and ids for car filters. Level and price names come from the
 * HomeModel stored by AppData, with 更多 entries removed. Fuel-type and article-class names are
 * mapped to id strings through fixed "id name" tables split on commas and spaces.
 */
package com.elvenor.app.data;

import com.elvenor.model.CarLevelModel;
import com.elvenor.model.CarPriceModel;
import com.elvenor.model.HomeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarData {

    /**
     * Reads the stored HomeModel on every call and keeps the names that do not start with 更多.
     */
    public static List<String> getCarLevel() {
        HomeModel homeModel = AppData.getHomeModel();
        List<String> list = new ArrayList<>();
        for (CarLevelModel carLevelModel : homeModel.level) {
            if ( carLevelModel.name.startsWith("更多")) continue;
            list.add(carLevelModel.name);
        }
        return list;
    }

    public static List<String> getCarPrice() {
        HomeModel homeModel = AppData.getHomeModel();
        List<String> list = new ArrayList<>();
        for (CarPriceModel model : homeModel.price) {
            if ( model.name.startsWith("更多")) continue;
            list.add(model.name);
        }
        return list;
    }

    public static List<String> getCarType() {
        return Arrays.asList("纯电动 插电混动 增程式 汽油 柴油 油电混动".split("\\s+"));
    }

    /**
     * Maps each name to its id and joins the ids with commas in input order. For example, ["汽油",
     * "纯电动"] gives "1,16". Names not in the table are dropped, and an empty input gives "".
     */
    public static String getCarTypeIds(List<String> modelNames) {
        List<String> ids = new ArrayList<>();
        for (String s : modelNames) {
            String[] strs = "1 汽油 , 2 柴油, 4 油电混动, 8 插电混动, 16 纯电动, 32 混合动力,64 增程式".split(",");
            for (String str : strs) {
                // trim removes the spaces around each comma before splitting on a single space, so
                // idName[0] is the id and idName[1] is the name.
                String[] idName = str.trim().split(" ");
                if (idName[1].equals(s)) {
                    ids.add(idName[0]);
                }
            }
        }
        return String.join(",", ids);
    }


    /**
     * 推荐、新闻、试驾、导购、评测、用车、视频
     */
    public static String getClassId(String name) {
        // null and 全部 both mean no class filter, so null is returned.
        if (name == null || name.equals("全部")) return null;

        // Ids are the entries' positions from 0. For example, 评测 returns "4", and an unknown name
        // falls through to null.
        String[] strs = "0 推荐,1 新闻,2 试驾,3 导购,4 评测,5 用车,6 视频".split(",");
        for (String str : strs) {
            String[] IdName = str.trim().split(" ");
            if (IdName[1].equals(name)) {
                return IdName[0];
            }
        }
        return null;
    }
}
