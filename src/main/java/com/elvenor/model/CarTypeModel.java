/*
 * Holds one vehicle type option as type and name.
 */
package com.elvenor.model;

public class CarTypeModel {
    public String type;
    public String name;
}
