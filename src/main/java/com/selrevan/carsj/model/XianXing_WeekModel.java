/*
 * Mutable pair of two Strings, Week and Status, set by the constructor and replaceable by setters;
 * unlike XianXingPlate_Model it is not Serializable.
 */
package com.selrevan.carsj.model;

public class XianXing_WeekModel {

    private String Week;
    private String Status;

    public XianXing_WeekModel(String week, String status) {
        Week = week;
        Status = status;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
