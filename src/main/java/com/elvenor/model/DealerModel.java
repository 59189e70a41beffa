/*
 * Describes one dealer with its price and follow flag as strings.
 */
package com.elvenor.model;

import java.io.Serializable;

public class DealerModel implements Serializable {
    public String dealerid;
    public String dealername;
    public String mprice;
    public String dealeraddress;
    public String isred;
    /**
     * Coordinates are primitive doubles, so an absent value reads as 0.0 rather than null.
     */
    public double dealerlon;
    public double dealerlat;

    public boolean isFollow() {
        return "1".equals(isred);
    }

}
