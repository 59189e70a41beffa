/*
 * Groups price, type and brand lists for one screen.
 */
package com.elvenor.model;

import java.util.List;

public class NewEnergyModel {
    public List<CarPriceModel> price;
    public List<CarTypeModel> typeList;
    public List<CarModel> brandList;
}
