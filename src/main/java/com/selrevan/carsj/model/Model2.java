package com.selrevan.carsj.model;

import java.util.List;

/**
 * 某年份的车款, 按发动机分组
 */
public class Model2 {
    String year;
    List<Model1> model1s;

    public Model2(String year, List<Model1> model1s) {
        this.year = year;
        this.model1s = model1s;
    }

    public String getYear() {
        return year;
    }

    public List<Model1> getModel1s() {
        return model1s;
    }
}
