// Stand-in for the city picker library's DistrictBean: one district ("areaList" entry of BRCity.json).
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
