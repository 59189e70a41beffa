// Stand-in for the city picker library's CityBean: one city ("cityList" entry of BRCity.json) with its districts.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private final String name;
    private final List<DistrictBean> areaList;

    public CityBean(String name, List<DistrictBean> areaList) {
        this.name = name;
        this.areaList = areaList;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getAreaList() {
        return areaList;
    }
}
