package com.selrevan.carsj.model;

import java.util.List;

/**
 * 车款 of one engine (enginName). Stores and returns the same List instance it was given, so
 * callers share any changes. Fields have package access.
 */
public class KuanEngineGroupModel {
    String enginName;
    List<KuanItemModel> models;

    public KuanEngineGroupModel(String enginName, List<KuanItemModel> models) {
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
