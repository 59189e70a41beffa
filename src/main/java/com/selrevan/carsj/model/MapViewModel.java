/*
 * Holds one map entry's id, title, address, content, a count string and a location string, all
 * private and set by one constructor.
 */
package com.selrevan.carsj.model;

public class MapViewModel {
    /**
     * Only this field starts lowercase, so the constructor needs this.id; without it the parameter
     * would be assigned to itself.
     */
    private String id;
    private String Title;
    private String Address;
    private String Content;
    private String Num;
    /**
     * Location is one String rather than two numbers, so callers must split and parse it; the
     * class does not check its format.
     */
    private String LngLat;

    public MapViewModel(String id, String title, String address, String content, String num, String lngLat) {
        this.id = id;
        Title = title;
        Address = address;
        Content = content;
        Num = num;
        LngLat = lngLat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getLngLat() {
        return LngLat;
    }

    public void setLngLat(String lngLat) {
        LngLat = lngLat;
    }
}
