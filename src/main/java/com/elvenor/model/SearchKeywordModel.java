/*
 * Holds one search keyword with its sort order.
 */
package com.elvenor.model;

public class SearchKeywordModel {
    public String Sort;//排序
    public String KeyWord;//关键字
    public String Id;
}
