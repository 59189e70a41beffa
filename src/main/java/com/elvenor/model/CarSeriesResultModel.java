/*
 * Holds one brand's descriptive and flag fields, all as raw strings with no boolean helpers,
 * together with its series list in Seriess as CarModel entries.
 */
package com.elvenor.model;

import java.util.List;

public class CarSeriesResultModel {
    public String BrandId;
    public String BrandLogoBig;
    public String BrandName;
    public String BrandStringro;
    public String BrandType;
    public String BrandTypeName;
    public String ChildSequence;
    public String CreateTime;
    public String CreateTimeString;
    public String DisplayAutoBrand;
    public String FirstLetter;
    public String HasChildBrand;
    public String IsTopBrand;
    public String ParentBrandId;
    public String ShortBrandStringro;
    public String SubBrand;
    public String ActiveFlg;
    public List<CarModel> Seriess;
}
