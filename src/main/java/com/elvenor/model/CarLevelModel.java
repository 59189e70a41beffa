/*
 * Holds one level option as name and property strings.
 */
package com.elvenor.model;

public class CarLevelModel {
    public String name;
    public String property;
}
