/*
 * Holds a message item's id, title, main image and an optional type, all as private strings.
 */
package com.selrevan.carsj.model;

public class MessageDetailModel {
    private String NewsId2;
    private String NewsTitle;
    private String MainImg;
    /**
     * Whether this field gets a value depends on which constructor built the instance.
     */
    private String NewsType;

    /**
     * The three-argument form leaves NewsType null, so callers of getNewsType must handle null for
     * items built this way.
     */
    public MessageDetailModel(String newsId2, String newsTitle, String mainImg) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
    }

    /**
     * The four-argument form sets every field, NewsType included.
     */
    public MessageDetailModel(String newsId2, String newsTitle, String mainImg, String newsType) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        NewsType = newsType;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getNewsId2() {
        return NewsId2;
    }

    public void setNewsId2(String newsId2) {
        NewsId2 = newsId2;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }
}
