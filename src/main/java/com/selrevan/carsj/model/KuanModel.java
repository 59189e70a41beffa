/*
 * Holds one entry's 车型名称, ModelId, 发动机排量, 厂商指导价 and ModelYear as strings set by one constructor,
 * with a getter and setter for each.
 */
package com.selrevan.carsj.model;

public class KuanModel {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters. The Chinese identifiers are legal Java names, so accessors
     * such as get车型名称 compile as written.
     */
    String 车型名称;
    String ModelId;
    String 发动机排量;
    String 厂商指导价;
    String ModelYear;

    public KuanModel(String 车型名称, String modelId, String 发动机排量, String 厂商指导价, String modelYear) {
        this.车型名称 = 车型名称;
        ModelId = modelId;
        this.发动机排量 = 发动机排量;
        this.厂商指导价 = 厂商指导价;
        ModelYear = modelYear;
    }

    public String get车型名称() {
        return 车型名称;
    }

    public void set车型名称(String 车型名称) {
        this.车型名称 = 车型名称;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String get发动机排量() {
        return 发动机排量;
    }

    public void set发动机排量(String 发动机排量) {
        this.发动机排量 = 发动机排量;
    }

    public String get厂商指导价() {
        return 厂商指导价;
    }

    public void set厂商指导价(String 厂商指导价) {
        this.厂商指导价 = 厂商指导价;
    }

    public String getModelYear() {
        return ModelYear;
    }

    public void setModelYear(String modelYear) {
        ModelYear = modelYear;
    }
}
