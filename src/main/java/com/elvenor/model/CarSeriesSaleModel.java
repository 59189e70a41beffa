/*
 * Holds one product's dealer pricing and contact fields as strings.
 */
package com.elvenor.model;

public class CarSeriesSaleModel {
    public String productId;
    public String productName;
    public String phone400;
    public String disPrice;
    public String showPrice;
    public String dealerId;
    public String dealerPrice;
}
