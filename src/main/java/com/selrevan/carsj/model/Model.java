package com.selrevan.carsj.model;

/**
 * 车款: one 款名, two 价格, three 款 id
 */
public class Model {
    String one;
    String two;
    String three;

    public Model(String one, String two, String three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
