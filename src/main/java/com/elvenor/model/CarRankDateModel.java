/*
 * Holds one month choice as display text and value.
 */
package com.elvenor.model;

public class CarRankDateModel {
    public String MonthText;
    public String MonthVal;
}
