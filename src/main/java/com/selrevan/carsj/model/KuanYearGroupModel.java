/*
 * Pairs a year label with its engine groups; getEngineGroups returns the stored list itself, so
 * changes through it reach every holder.
 */
package com.selrevan.carsj.model;

import java.util.List;

/**
 * 某年份的车款, 按发动机分组
 */
public class KuanYearGroupModel {
    String year;
    List<KuanEngineGroupModel> engineGroups;

    public KuanYearGroupModel(String year, List<KuanEngineGroupModel> engineGroups) {
        this.year = year;
        this.engineGroups = engineGroups;
    }

    public String getYear() {
        return year;
    }

    public List<KuanEngineGroupModel> getEngineGroups() {
        return engineGroups;
    }
}
