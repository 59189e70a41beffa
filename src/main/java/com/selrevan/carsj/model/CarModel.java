/*
 * Car record with name, id and brand id; it can be built empty and filled through setters, or
 * filled at once by the three-argument constructor.
 */
package com.selrevan.carsj.model;

/**
 * 车 (名称、id、品牌 id)
 */
public class CarModel {
    private String name;
    private String id;
    private String brandId;

    public CarModel() {
    }

    public CarModel(String name, String id, String brandId) {
        this.name = name;
        this.id = id;
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
