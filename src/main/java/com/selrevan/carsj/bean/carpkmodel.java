/*
 * One trim in a comparison list; only the selection flag can change after construction, through
 * setXuan, so a list can toggle picks while id, name and parent series id stay fixed.
 */
package com.selrevan.carsj.bean;

/**
 * 车型对比列表中的一款车: id 车型 id, nameString 车型名称, xuan 是否选中, parentId 车系 id
 */
public class carpkmodel {
    private String id;
    private String nameString;
    private boolean xuan;
    private String parentId;

    public carpkmodel(String id, String nameString, boolean xuan, String parentId) {
        this.id = id;
        this.nameString = nameString;
        this.xuan = xuan;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public String getNameString() {
        return nameString;
    }

    public boolean isXuan() {
        return xuan;
    }

    public void setXuan(boolean xuan) {
        this.xuan = xuan;
    }

    public String getParentId() {
        return parentId;
    }
}
