/*
 * Groups a line's products, its info, recommended lines and two year lists.
 */
package com.elvenor.model;

import java.util.List;

public class CarLineModel {
    public List<CarModel> productList;
    public CarModel lineInfo;
    public List<CarModel> recommendLineList;
    public List<String> onYearArr;
    public List<String> stopYearArr;
}
