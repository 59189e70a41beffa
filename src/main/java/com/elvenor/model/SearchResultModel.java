/*
 * Groups a matched brand with matching series and news.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultModel implements Serializable {
    public CarModel Brand;
    public List<CarModel> SeriesList;
    public List<NewsModel> NewsList;
}
