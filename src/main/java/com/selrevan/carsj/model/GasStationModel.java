/*
 * Holds one fuel station's name, brand, address, three price strings, a distance and two position
 * strings, all set by one constructor. They are exposed as public fields plus getters and setters.
 * The class implements Serializable, and every field is a String, so default Java serialization
 * can write the whole object.
 */
package com.selrevan.carsj.model;

import java.io.Serializable;

public class GasStationModel implements Serializable {
    public String Name;
    public String BrandName;
    public String Address;
    /**
     * Each price is its own String field; the class does no parsing, so an empty or non-numeric
     * price is stored as is and only fails where a caller converts it.
     */
    public String Price_92;
    public String Price_95;
    public String Price_0;
    public String Distance;
    /**
     * Position and Position2 are separate raw strings; any splitting or parsing of them happens in
     * calling code.
     */
    public String Position;
    public String Position2;

    public GasStationModel(String name, String brandName, String address, String price_92, String price_95, String price_0, String distance, String position, String position2) {
        Name = name;
        BrandName = brandName;
        Address = address;
        Price_92 = price_92;
        Price_95 = price_95;
        Price_0 = price_0;
        Distance = distance;
        Position = position;
        Position2 = position2;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPrice_92() {
        return Price_92;
    }

    public void setPrice_92(String price_92) {
        Price_92 = price_92;
    }

    public String getPrice_95() {
        return Price_95;
    }

    public void setPrice_95(String price_95) {
        Price_95 = price_95;
    }

    public String getPrice_0() {
        return Price_0;
    }

    public void setPrice_0(String price_0) {
        Price_0 = price_0;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getPosition2() {
        return Position2;
    }

    public void setPosition2(String position2) {
        Position2 = position2;
    }
}
