/*
 * Brand group holding a name and its series items.
 */
package com.selrevan.carsj.model;

import com.selrevan.carsj.bean.PingPaiModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌分组: 组名及其车系
 */
public class PingPaiModel {
    private String name;
    /**
     * Starts as an empty ArrayList, so getDatas returns null only after setDatas(null); setDatas
     * keeps the caller's list rather than a copy.
     */
    private List<PingPaiModelItem> datas = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PingPaiModelItem> getDatas() {
        return datas;
    }

    public void setDatas(List<PingPaiModelItem> datas) {
        this.datas = datas;
    }
}
