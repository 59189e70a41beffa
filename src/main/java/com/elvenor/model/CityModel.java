/*
 * Holds a city's id, first character and name.
 */
package com.elvenor.model;

public class CityModel {
    public String id;
    public String firstChar;
    public String name;

    public void setCity(String city) {
        name = city;
    }

    /**
     * Names longer than 4 characters are cut to their first 3 plus "...", so "ABCDE" becomes
     * "ABC..."; a 4-character name or null comes back unchanged.
     */
    public String getName() {
        return null != name && name.length() > 4 ? name.substring(0, 3) + "..." : name;
    }
}
