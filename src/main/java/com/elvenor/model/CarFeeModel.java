/*
 * Holds one fee row; rows start selected but not clickable.
 */
package com.elvenor.model;

public class CarFeeModel {
    public boolean selected = true;
    public boolean clickable = false;
    public String name;
    public String money;
    public String remark;
}
