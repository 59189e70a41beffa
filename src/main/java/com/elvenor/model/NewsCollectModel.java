/*
 * Pairs a date with news items whose element type is declared through JoJsonType.
 */
package com.elvenor.model;

import java.util.List;

import jo.android.json.JoJsonType;

public class NewsCollectModel {
    public String date;
    @JoJsonType(NewsModel.class)
    public List<NewsModel> newsList;
}
