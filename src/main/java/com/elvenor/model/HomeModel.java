/*
 * Collects the home page sections: recommended news, two single ads, brand, level, price and type
 * options, two car lists and a focus ad list.
 */
package com.elvenor.model;

import java.util.List;

public class HomeModel {
    public List<NewsModel> recommend;
    public AdModel ad1;
    public AdModel ad2;
    public List<CarModel> hotBrand;
    public List<CarLevelModel> level;
    public List<CarPriceModel> price;
    public List<CarModel> nev;
    public List<CarModel> suv;
    public List<CarTypeModel> type;
    public List<AdModel> focus;
}
