package com.selrevan.carsj.model;

import java.util.List;

/**
 * Stores and returns the same List instance it was given, so callers share any changes. Fields
 * have package access.
 */
public class Model1 {
    String enginName;
    List<KuanItemModel> models;

    public Model1(String enginName, List<KuanItemModel> models) {
        this.enginName = enginName;
        this.models = models;
    }

    public String getEnginName() {
        return enginName;
    }

    public void setEnginName(String enginName) {
        this.enginName = enginName;
    }

    public List<KuanItemModel> getModels() {
        return models;
    }

    public void setModels(List<KuanItemModel> models) {
        this.models = models;
    }
}
