/*
 * Holds one price option as range and name strings.
 */
package com.elvenor.model;

public class CarPriceModel {
    public String range;
    public String name;
}
