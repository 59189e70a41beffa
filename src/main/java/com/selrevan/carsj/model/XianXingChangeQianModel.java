package com.selrevan.carsj.model;

/**
 * A plain holder whose private fields are reachable only through accessors. It is not
 * Serializable. isShow is a String, so any flag value is stored as text without checking.
 */
public class XianXingChangeQianModel {

    private String id;
    private String nametop;
    private String namebottom;
    private String isShow;

    public XianXingChangeQianModel(String id, String nametop, String namebottom, String isShow) {
        this.id = id;
        this.nametop = nametop;
        this.namebottom = namebottom;
        this.isShow = isShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNametop() {
        return nametop;
    }

    public void setNametop(String nametop) {
        this.nametop = nametop;
    }

    public String getNamebottom() {
        return namebottom;
    }

    public void setNamebottom(String namebottom) {
        this.namebottom = namebottom;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
