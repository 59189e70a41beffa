/*
 * Pairs a date string with the news items under it.
 */
package com.elvenor.model;

import java.util.List;

public class HistoryItemModel {
    public String date;
    public List<NewsModel> newsList;
}
