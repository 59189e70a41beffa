/*
 * Trim row set once in the constructor; its fields have package access, so classes in this package
 * can read or change them directly.
 */
package com.selrevan.carsj.model;

/**
 * 车款: 款名, 价格, 款 id
 */
public class KuanItemModel {
    String kuanName;
    String price;
    String kuanId;

    public KuanItemModel(String kuanName, String price, String kuanId) {
        this.kuanName = kuanName;
        this.price = price;
        this.kuanId = kuanId;
    }

    public String getKuanName() {
        return kuanName;
    }

    public String getPrice() {
        return price;
    }

    public String getKuanId() {
        return kuanId;
    }
}
