/*
 * Holds one article list item: id, title, up to three main image strings, publish time, comment
 * count, source and category id, all set at once by the constructor. The fields are public and
 * mirrored by getters and setters, so either path reads the same value.
 */
package com.selrevan.carsj.model;

public class CarDetailModel {
    /**
     * Identifier kept as text; the class compares and validates nothing, so duplicate or empty ids
     * pass through unchanged.
     */
    public String NewsId2;
    public String NewsTitle;
    public String MainImg;
    public String PublishTime;
    /**
     * MainImg2 and MainImg3 are separate fields rather than a list, so a caller showing one or
     * three images must check each for null or empty itself.
     */
    public String MainImg2;
    public String MainImg3;
    /**
     * Count stays a String, for example 12 arrives as text, and must be parsed before any
     * arithmetic.
     */
    public String CommentCount;
    public String NewsSource;
    public String CategoryId;

    public CarDetailModel(String newsId2, String newsTitle, String mainImg, String publishTime, String mainImg2, String mainImg3, String commentCount, String newsSource, String categoryId) {
        NewsId2 = newsId2;
        NewsTitle = newsTitle;
        MainImg = mainImg;
        PublishTime = publishTime;
        MainImg2 = mainImg2;
        MainImg3 = mainImg3;
        CommentCount = commentCount;
        NewsSource = newsSource;
        CategoryId = categoryId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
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

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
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
}
