/*
 * Groups brands under FirstLetterStr buckets beside a flat HotBrand list; CarInnerModel is a
 * non-static inner class.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.List;

public class CarBrandResultModel implements Serializable {
    public List<CarInnerModel> BrandList;
    public List<CarModel> HotBrand;

    public class CarInnerModel implements Serializable {
        public String FirstLetterStr;
        public List<CarModel> HotBrand;
    }
}
