/*
 * Holds a dealer list with two "1"/other flags read through boolean helpers.
 */
package com.elvenor.model;

import java.util.List;

public class DealerListModel {
    public List<DealerModel> dealerList;
    public String hasZongHe;
    public String has4s;

    /**
     * True only for "1"; null or any other value is false.
     */
    public boolean has4s() {
        return "1".equals(has4s);
    }

    public boolean hasZoneHe() {
        return "1".equals(hasZongHe);
    }
}
