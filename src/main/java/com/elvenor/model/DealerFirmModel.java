/*
 * Holds a dealer group's id and name.
 */
package com.elvenor.model;

public class DealerFirmModel {
    public String firmId;//集团ID
    public String firmName;//集团名称
}
