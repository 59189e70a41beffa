/*
 * Groups the cities under one index letter.
 */
package com.elvenor.model;

import java.util.List;

public class CityListModel {
    public String letter;
    public List<CityModel> cityList;
}
