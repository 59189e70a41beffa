/*
 * Carries one news item's listing data as string fields. It is built with the implicit no-argument
 * constructor and filled through setters, so any field not set stays null. Field names mix lower
 * camel case and capitalised forms, but each getter and setter pairs with exactly one field:
 * getMainImg reads mainImg, while getMainImg2 reads MainImg2.
 */
package com.selrevan.carsj.model;

public class News {

    private String newsId;
    private String newsTitle;
    private String mainImg;
    private String publishDate;
    private String MainImg2;
    private String MainImg3;
    private String CommentCount;
    private String NewsSource;
    private String Istop;
    private String Ishot;

    public String getNewsId() {
        return newsId;
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed. Without it the
     * parameter would be assigned to itself and the field left unchanged.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getMainImg2() {
        return MainImg2;
    }

    public void setMainImg2(String mainImg2) {
        MainImg2 = mainImg2;
    }

    public String getMainImg3() {
        return MainImg3;
    }

    public void setMainImg3(String mainImg3) {
        MainImg3 = mainImg3;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getNewsSource() {
        return NewsSource;
    }

    public void setNewsSource(String newsSource) {
        NewsSource = newsSource;
    }

    public String getIstop() {
        return Istop;
    }

    public void setIstop(String istop) {
        Istop = istop;
    }

    public String getIshot() {
        return Ishot;
    }

    public void setIshot(String ishot) {
        Ishot = ishot;
    }
}
