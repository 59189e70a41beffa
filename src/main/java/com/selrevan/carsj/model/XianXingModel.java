/*
 * Groups a city name with a list of description lines and two lists of XianXing_WeekModel and
 * XianXingPlate_Model entries, all reached through getters and setters; it is not Serializable.
 */
package com.selrevan.carsj.model;

import java.util.List;

public class XianXingModel {
    private String cityName;
    private List<String> Description;
    private List<XianXing_WeekModel> WeekNumberList;
    private List<XianXingPlate_Model> PlateNumberList;

    /**
     * The lists are stored by reference, not copied, so later changes to a passed list, or to one
     * returned by a getter, show up in this model; null lists are accepted.
     */
    public XianXingModel(String cityName, List<String> description, List<XianXing_WeekModel> weekNumberList, List<XianXingPlate_Model> plateNumberList) {
        this.cityName = cityName;
        Description = description;
        WeekNumberList = weekNumberList;
        PlateNumberList = plateNumberList;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<String> getDescription() {
        return Description;
    }

    public void setDescription(List<String> description) {
        Description = description;
    }

    public List<XianXing_WeekModel> getWeekNumberList() {
        return WeekNumberList;
    }

    public void setWeekNumberList(List<XianXing_WeekModel> weekNumberList) {
        WeekNumberList = weekNumberList;
    }

    public List<XianXingPlate_Model> getPlateNumberList() {
        return PlateNumberList;
    }

    public void setPlateNumberList(List<XianXingPlate_Model> plateNumberList) {
        PlateNumberList = plateNumberList;
    }


}
