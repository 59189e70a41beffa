/*
 * Holds one user car record: its own id, brand id, name and image, series id and name, car image,
 * a status and a check value. All are private strings set by a single constructor. Getters and
 * setters are the only access, and none of them validates or converts anything, so the values stay
 * exactly as given.
 */
package com.selrevan.carsj.model;

public class CheXingModel {
    private String UserCarId;
    private String BandId;
    private String BandName;
    private String BandImg;
    private String SeriesId;
    private String SeriesName;
    private String UserCarImg;
    /**
     * Status and isCheck are both text, so callers compare string values; a null here arises only
     * from a null constructor or setter argument.
     */
    private String Status;
    /**
     * This field starts lowercase, so the constructor needs this. to tell it apart from the
     * same-named parameter; the capitalised fields need no prefix because their parameters differ
     * in case.
     */
    private String isCheck;

    public CheXingModel(String userCarId, String bandId, String bandName, String bandImg, String seriesId, String seriesName, String userCarImg, String status, String isCheck) {
        UserCarId = userCarId;
        BandId = bandId;
        BandName = bandName;
        BandImg = bandImg;
        SeriesId = seriesId;
        SeriesName = seriesName;
        UserCarImg = userCarImg;
        Status = status;
        this.isCheck = isCheck;
    }

    public String getUserCarId() {
        return UserCarId;
    }

    public void setUserCarId(String userCarId) {
        UserCarId = userCarId;
    }

    public String getBandId() {
        return BandId;
    }

    public void setBandId(String bandId) {
        BandId = bandId;
    }

    public String getBandName() {
        return BandName;
    }

    public void setBandName(String bandName) {
        BandName = bandName;
    }

    public String getBandImg() {
        return BandImg;
    }

    public void setBandImg(String bandImg) {
        BandImg = bandImg;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getUserCarImg() {
        return UserCarImg;
    }

    public void setUserCarImg(String userCarImg) {
        UserCarImg = userCarImg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
