/*
 * Holds paging numbers and an inner Rows object with news and a series.
 */
package com.elvenor.model;

import java.util.List;

public class NewsAboutModel {
    public int page;
    public int total;
    public Rows rows;

    public class Rows {
        public List<NewsModel> NewsList;
        public CarModel CommmentSeries;
    }
}
