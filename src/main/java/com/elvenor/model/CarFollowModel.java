/*
 * Pairs a date string with the list of series under it.
 */
package com.elvenor.model;

import java.util.List;

public class CarFollowModel {
    public String date;
    public List<CarModel> seriesList;
}
