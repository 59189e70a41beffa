/*
 * Mutable, Serializable holder of five String values for one plate record (City, CityMore, Number,
 * LastForbidDate, TodayStatus), filled by the constructor and changed through plain getters and
 * setters.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so an instance can be written with
 * standard Java serialization.
 */
public class XianXingPlate_Model implements Serializable {

    /**
     * 城市
     */
    private String City;
    private String CityMore;
    private String Number;
    private String LastForbidDate;
    private String TodayStatus;

    /**
     * Assigns the arguments in parameter order with no null or format checks, so any field may
     * hold null.
     */
    public XianXingPlate_Model(String city, String cityMore, String number, String lastForbidDate, String todayStatus) {
        City = city;
        CityMore = cityMore;
        Number = number;
        LastForbidDate = lastForbidDate;
        TodayStatus = todayStatus;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCityMore() {
        return CityMore;
    }

    public void setCityMore(String cityMore) {
        CityMore = cityMore;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getLastForbidDate() {
        return LastForbidDate;
    }

    public void setLastForbidDate(String lastForbidDate) {
        LastForbidDate = lastForbidDate;
    }

    public String getTodayStatus() {
        return TodayStatus;
    }

    public void setTodayStatus(String todayStatus) {
        TodayStatus = todayStatus;
    }
}
